/*
 * Checks that PlayerListenerAdapter, used as a Player.Listener, writes each track change to the
 * Android log under the TRACK_INFO_CHANGE tag. Robolectric's ShadowLog captures that log so the
 * message text can be compared.
 */
package app.locker;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayerListenerAdapterTest {
    @Test
    public void logsTrackChanges() {
        Player.Listener listener = new PlayerListenerAdapter(new FileActions());
        TrackGroupArray tracks = new TrackGroupArray(new TrackGroup(new Format.Builder().setId("audio").build()));
        listener.onTracksChanged(tracks, new TrackSelectionArray());
        // The expected text is the prefix plus the TrackGroupArray's own toString, and it must be
        // the first entry under that tag.
        assertEquals("onTracksInfoChanged: " + tracks, ShadowLog.getLogsForTag("TRACK_INFO_CHANGE").get(0).msg);
    }
}
