// Stand-in for the meiriq game-box SDK's game-box screen, an ad service that can't be had here.
package com.meiriq.gamebox.ui;

import android.app.Activity;

public class GameCenter extends Activity {
}
