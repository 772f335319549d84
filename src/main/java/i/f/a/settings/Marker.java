package i.f.a.settings;

/** Marker interface. */
public interface Marker
{
}
