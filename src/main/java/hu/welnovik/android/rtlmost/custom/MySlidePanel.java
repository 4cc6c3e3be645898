/*
 * A SlidingPaneLayout that never intercepts touches from its children and lets a gesture move the
 * pane only when it starts left of getPX(20), or anywhere while MainActivity.slider is already
 * open. Setting slideable to false makes it consume its own touches without sliding.
 */
package hu.welnovik.android.rtlmost.custom;

import android.content.Context;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import hu.welnovik.android.rtlmost.MainActivity;

public class MySlidePanel extends SlidingPaneLayout{

	public int startPosition=0;
	public boolean slideable=true;
	
	public MySlidePanel(Context context) {
		super(context);
	}

	public MySlidePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySlidePanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) 
	{
		// Children always receive touches first; the pane only reacts to events that reach
		// onTouchEvent.
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) 
	{
		boolean open=false;
		
		// Returning true here consumes the gesture while never passing it to the sliding logic.
		if(!slideable)
			open=true;
		else
		{
			// Action 0 is ACTION_DOWN; startPosition is kept in a field so the gesture's later
			// move and up events reuse the down x.
			if(ev.getAction()==0)
			{
				startPosition=(int)ev.getX();
				
				// Forcing 0 while open lets a touch anywhere pass the edge check, so the open pane
				// can be dragged closed.
				if(MainActivity.slider.isOpen())
					startPosition=0;
				
			}
				// only touches starting near the left edge move the pane
				if(startPosition<MainActivity.getPX(20))
				{
					// A down left of the threshold hands the whole gesture to SlidingPaneLayout; a
					// later start returns false for all its events.
					open=super.onTouchEvent(ev);
				}
				else
					open=false;
		}
		return open;
	}
	
	

}
