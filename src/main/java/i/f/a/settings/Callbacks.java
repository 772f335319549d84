package i.f.a.settings;

/** Holds the {@link Listener} callback type. */
public interface Callbacks
{
    /** Completion callback. */
    interface Listener
    {
        void onComplete();
    }
}
