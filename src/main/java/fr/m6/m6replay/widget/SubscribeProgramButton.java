/*
 * Image button whose icon shows whether ProgramCache reports its program as subscribed. Clicks go
 * to a ClickHandler built with this button and the code 13.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import app.click.ClickHandler;
import fr.m6.m6replay.model.replay.Program;
import app.resources4.DrawableIds;
import app.data.ProgramCache;

public class SubscribeProgramButton extends AppCompatImageButton {
    public static final int DEFAULT_PLACEHOLDER = 0;

    public Program mProgram;

    public SubscribeProgramButton(Context context) {
        super(context);
        init();
    }

    public SubscribeProgramButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubscribeProgramButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        setBackgroundDrawable(null);
        // init runs before any program is set, so the first icon comes from isSubscribed called
        // with null.
        setImageResource(ProgramCache.isSubscribed(mProgram) ? DrawableIds.ico_program_added
            : DrawableIds.ico_program_add);

        setOnClickListener(new ClickHandler(this, 13));
    }

    public void setProgram(Program program) {
        mProgram = program;

        // Only this call refreshes the icon; a later subscription change shows up only when
        // setProgram is called again.
        setImageResource(ProgramCache.isSubscribed(program) ? DrawableIds.ico_program_added : DrawableIds.ico_program_add);
    }
}
