/*
 * On create, the screen loads an ad and starts GetpressTask. That task resets the progress bar,
 * kills non-system background processes in Appmanager on a worker thread, then hides the bar and
 * shows the ad, the close button and the free megabytes. If the stored timer setting is true, it
 * then starts ServiceBooster, which repeats the kill pass in the background. The fields memInitial
 * and memFinal are written by the worker and read after it finishes.
 */
package com.alterel.speedbooster.advanced;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quameza.memory.UtilMem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class Speed extends Activity {
	ActivityManager am;
	long memInitial, memFinal;
	protected boolean value;
	Storage store = new Storage();
	private String packagename;
	private AdView madview;
	ProgressBar progress;
	private Button close;
	private TextView sampletext;
	Drawable draw = null;
	private ProgressBar progressBar;
	private int progressStatus = 0;
	private static int myProgress = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.poptoast);
		progress = (ProgressBar) findViewById(R.id.progress);
		close = (Button) findViewById(R.id.butt);
		sampletext = (TextView) findViewById(R.id.text);
		am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		madview = (AdView) findViewById(R.id.ad);
		madview.setAdListener(new SpeedListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		madview.loadAd(adRequest);
		draw = getResources().getDrawable(R.drawable.greenprogressbar);
		// Started last so that progress, draw, madview, close and sampletext are set before the
		// task's callbacks use them.
		new GetpressTask().execute();

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}
	public class GetpressTask extends AsyncTask<Context, Void, Integer> {

		@Override
		protected void onPreExecute() {

			progress.setProgressDrawable(draw);
			myProgress = 0;
			progress.setMax(100);
			progress.setProgress(0);
			progress.setVisibility(View.VISIBLE);

		}

		@Override
		protected Integer doInBackground(Context... ctx) {

			Appmanager();

			return 0;

		}

		protected void onProgressUpdate(Integer... progr) {
			progress.setProgress(progr[0]);
		}

		@Override
		protected void onPostExecute(Integer num) {
			super.onPostExecute(num);
			// Runs on the main thread after Appmanager returns; if Appmanager threw before reading
			// memory, memFinal keeps its earlier value, which is 0 on a fresh activity.
			progressStatus = 0;
			myProgress = 0;
			progress.setVisibility(View.GONE);
			madview.setVisibility(View.VISIBLE);
			close.setVisibility(View.VISIBLE);
			sampletext.setText("Speed Boosting Completed Successfully...");

			System.out.println("==========onHandleIntent from memFinal=========="+ memFinal);
			Toast.makeText(Speed.this, memFinal + " Free memory available",Toast.LENGTH_LONG).show();
            try{
    			value = store.getTimer(Speed.this);
    			if (value) {
                    // No "call" extra is added, so ServiceBooster reads false and reports with a
                    // toast.
                    Intent i = new Intent(Speed.this, ServiceBooster.class);
    				startService(i);
    			}	
            }
            catch(Exception e){
            	e.printStackTrace();
            }

		   }
	  }
	private void Appmanager() {
		try {
			List<ActivityManager.RunningAppProcessInfo> Processes = am.getRunningAppProcesses();
			memInitial = UtilMem.getAvailMem(this);
			System.out.println("==========onHandleIntent from memInitial=========="+ memInitial);

			// The bar's maximum becomes the process count, so progress i shows how many entries
			// have been handled. For example, 40 processes at 100 ms each fill the bar in about 4
			// seconds.
			progress.setMax(Processes.size());
			for (int i = 0; i < Processes.size(); i++) {
				progress.setProgress(i);
				
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					
					e.printStackTrace();
				}
				packagename = Processes.get(i).processName;
				// Matching names are skipped, and every other name is passed to
				// killBackgroundProcesses.
				if (IsSystemProcessName(packagename)){
				}
				else{
					this.am.killBackgroundProcesses(packagename);
				}
				
				
				  
			}
			memFinal = UtilMem.getAvailMem(this);
		} catch (Exception e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Same filter as ServiceBooster: "system", names starting with "com.android", and names
	 * containing this app's package.
	 */
	private boolean IsSystemProcessName(String processName) {

		return processName.equalsIgnoreCase("system")
				|| processName.equalsIgnoreCase("com.android.phone")
				|| processName.startsWith("com.android")
				|| processName.contains("com.alterel.speedbooster.advanced");
	}
}
