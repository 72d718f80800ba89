/*
 * Android Quick Settings tile for API 24 and up: when added, the tile is shown inactive, and a tap
 * passes this service as the context to MainComposeActivity's addTransSheet.
 */
package ir.pelrotro.wave.Other;

import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import androidx.annotation.RequiresApi;

import ir.pelrotro.wave.compose.activity.MainComposeActivity;

@RequiresApi(api = Build.VERSION_CODES.N)
public class AddTransTileService extends TileService {

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        getQsTile().setState(Tile.STATE_INACTIVE);
        // setState changes only the local Tile object; updateTile sends it to the system UI.
        getQsTile().updateTile();
    }

    @Override
    public void onClick() {
        super.onClick();
        MainComposeActivity.Companion.addTransSheet(this);
    }
}
