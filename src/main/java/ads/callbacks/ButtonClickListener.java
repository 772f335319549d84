/*
 * Gives a view a click handler: each click calls hideNative on the MaxAdManager passed at
 * construction, which is kept in a final field.
 */
package ads.callbacks;

import android.view.View;

/** Click listener delegating to {@link MaxAdManager#hideNative()}. */
public final class ButtonClickListener implements View.OnClickListener
{
    public final MaxAdManager owner;

    public ButtonClickListener(MaxAdManager owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        owner.hideNative();
    }
}
