/*
 * Hides the activity's template container with INVISIBLE, so the view keeps its space in the
 * layout.
 */
package app.bridge;

import android.view.View;

import vn.fenrotix.gamebai.MainActivity;

public class TemplateHider implements Runnable {
	final MainActivity activity;
	
	public TemplateHider(MainActivity activity) {
	        this.activity = activity;
	    }
	    
	    @Override
	    public void run() {
	    	activity.templateContainer.setVisibility(View.INVISIBLE);
	    }
}
