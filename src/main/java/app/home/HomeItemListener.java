/*
 * Callbacks through which home screen items report program taps, plays and long presses, highlight
 * taps, service taps with their program info, scroll movement, scroll idle and refresh requests.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.model.Highlight;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;

import tvprogram.ProgramInfo;

public interface HomeItemListener
{
    void onProgramClicked(View programView, Program program);

    void onProgramPlay(View programView, Program program, Media videoFile);

    void onProgramLongClick(View programView, Program program, Media videoFile);

    void onHighlightClicked(View highlightView, int position, Highlight highlight);

    /**
     * The override in TabletHomeFragment hides its folder list when dx > 0, and otherwise uses
     * offsetX and offsetY to decide whether to show it.
     */
    void onScrolled(RecyclerView recyclerView, int dx, int dy, int offsetX, int offsetY);

    void onScrollIdle(RecyclerView recyclerView, int selectedItemPosition, int selectedItemPaddingLeft, int footerLeft);

    void onServiceClicked(View view, Service service, ProgramInfo programInfo);

    void onRefresh();
}
