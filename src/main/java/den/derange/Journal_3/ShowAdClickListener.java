/*
 * Shows an Appodeal ad over the activity held by the GameReadyListener it was built with,
 * whichever button or dialog triggered the click.
 */
package den.derange.Journal_3;

import android.content.DialogInterface;

import com.appodeal.ads.Appodeal;

class ShowAdClickListener implements DialogInterface.OnClickListener {

    ShowAdClickListener(GameReadyListener listener) {
        this.listener = listener;
    }

    final GameReadyListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Appodeal.show(listener.activity, 1);
    }
}
