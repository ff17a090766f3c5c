/*
 * Launches the game through MainActivity.openGame, whichever button or dialog triggered the click.
 */
package den.derange.Journal_3;

import android.content.DialogInterface;

class OpenGameClickListener implements DialogInterface.OnClickListener {

    OpenGameClickListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openGame();
    }
}
