// Stand-in for the game's own activity, which the splash starts by name when it is done.
package org.cocos2dx.cpp;

import android.app.Activity;

public class AppActivity extends Activity {
}
