/*
 * Lists running app processes with their icon, name and memory use, and kills the ones the user
 * picks. onCreate loads a banner ad, creates the ActivityManager and the shared package and
 * process info helpers, then starts GetTask. GetTask's background step, Callpagedetails, fills
 * listdp, and its UI step wraps that list in Questionadapter. The adapter keeps a reference to the
 * same listdp, so removals made through either show in the list after notifyDataSetChanged.
 * Selection lives in the adapter as per-position check states plus a select-all status, and the
 * kill button, the select-all box and each row's close button all act on that state.
 */
package com.alterel.speedbooster.advanced;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Tasklist extends Activity {
	int textlength = 0;
	boolean appFound = false;
	String appname = "Speed Up";
	String stringItem1;
	ArrayList<HashMap<String, Object>> arraylistitems;
	Questionadapter adapterfirst;
	private ListView listview;
	public ProgressDialog mProgressDialog;

	ProgressDialog progressDialog;
	JSONObject obj;
	String URL;
	protected String baseurl;
	protected String CityName;
	HashMap<String, Object> listhashmap;
	ArrayList<String> returnMsg;
	private ProcInfomation pinfo = null;
	private PackInfomation packageinfo = null;
	ActivityManager am;
	List<Processdetails> listdp;
	FeedViewHolder feedViewHolder;
	CheckBox selectall;
	Boolean checkall = false;
	static ArrayList<Integer> listOfItemsToDelete;
	private Button kill;
	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_tasklist);

		arraylistitems = new ArrayList<HashMap<String, Object>>();
		mAdView = (AdView) findViewById(R.id.ad);
		kill = (Button) findViewById(R.id.kill);
		selectall = (CheckBox) findViewById(R.id.ChecKBox_id);

		mAdView.setAdListener(new SpeedListener(this));

		AdRequest adRequest = new AdRequest.Builder().build();

		// Load ads into Banner Ads
		mAdView.loadAd(adRequest);
		listdp = new ArrayList<Processdetails>();
		returnMsg = new ArrayList<String>();
		listOfItemsToDelete = new ArrayList<Integer>();

		am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		packageinfo = new PackInfomation(this);
		pinfo = new ProcInfomation();

		// GetTask scans processes off the main thread. adapterfirst and listview are set only in
		// its onPostExecute; until then the click handlers below do nothing.
		new GetTask().execute();

		kill.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (adapterfirst == null) {
					return;
				}

				// With select-all on, every listed process is killed regardless of individual row
				// checks, and the whole list is emptied.
				if (adapterfirst.check_all_status == 1) {

					for (int j = 0; j < listdp.size(); j++) {

						am.killBackgroundProcesses(listdp.get(j)
								.getPackageName());
					}
					listdp.clear();
					adapterfirst.notifyDataSetChanged();
					selectall.setChecked(false);
				}

				else {
					if (adapterfirst.mCheckStates.size() >= 1) {
						int itemCount = listview.getCount();
						// Walks from the end because each removal shifts later rows up: with rows
						// 1 and 3 checked out of five, row 3 goes first, so row 1 still names the
						// same process.
						for (int i = itemCount - 1; i >= 0; i--) {
							if (adapterfirst.mCheckStates.get(i) == true) {

								am.killBackgroundProcesses(listdp.get(i)
										.getPackageName());

								adapterfirst.remove(listdp.get(i));

							}

						}
						// Positions no longer match the shrunken list, so all check states are
						// dropped after the kills.
						adapterfirst.mCheckStates.clear();
						adapterfirst.notifyDataSetChanged();
						selectall.setChecked(false);

					} else {
						Toast.makeText(Tasklist.this, "Select atleast one item",
								Toast.LENGTH_SHORT).show();
					}

				}

			}
		});

		selectall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (adapterfirst == null) {
					// Before the scan finishes there is no adapter, so the box is put back to
					// unchecked.
					selectall.setChecked(false);
					return;
				}

				if (((CheckBox) v).isChecked()) {
					// getView reads this status on each redraw.
					adapterfirst.check_all_status = 1;
					adapterfirst.notifyDataSetChanged();

				}

				else {
					// Turning select-all off unchecks every row once; rows checked after that stay.
					adapterfirst.mCheckStates.clear();
					adapterfirst.check_all_status = 0;
					adapterfirst.notifyDataSetChanged();
				}

			}
		});

	}

	/**
	 * Runs on GetTask's background thread and builds a fresh listdp, skipping processes named
	 * system, those starting with com.android and the one named advanced.speed.booster. Any
	 * exception ends the scan silently, leaving listdp with whatever it held by then.
	 */
	public void Callpagedetails() {

		try {

			List<ActivityManager.RunningAppProcessInfo> list2 = am
					.getRunningAppProcesses();
			listdp = new ArrayList<Processdetails>();
			for (ActivityManager.RunningAppProcessInfo ti : list2) {
				if (ti.processName.equals("system")
						|| ti.processName.equals("com.android.phone")
						|| ti.processName.startsWith("com.android")
						|| ti.processName
								.equals("advanced.speed.booster")) {
				} else {
					// Each candidate is filled from application, package and process data, using
					// the shared helpers, before isGoodProcess is asked.
					Processdetails dp = new Processdetails(this, ti);
					dp.fetchApplicationInfo(packageinfo);
					dp.fetchPackageInfo();
					dp.fetchPsRow(pinfo);
					// Only processes that pass isGoodProcess are listed, and the one with the title
					// in appname is left out.
					if (dp.isGoodProcess()) {
						if (appname.equals(dp.getTitle())) {

						} else {
							listdp.add(dp);
						}
					}

				}
			}

		}

		catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.gc();
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any configuration change delivered here pins the screen back to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Hide the soft keyboard on touch.

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}

		return true;
	}

	/**
	 * Public interface to {@link #pinfo}.
	 * 
	 * @return proc storage
	 */
	public ProcInfomation getProcessInfo() {
		return pinfo;
	}

	/**
	 * Public interface to {@link #packageinfo}.
	 * 
	 * @return package storage
	 */
	public PackInfomation getPackageInfo() {
		return packageinfo;
	}

	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		mAdView.destroy();
		super.onDestroy();
	}

	/**
	 * Its parameters are unused and its result is always null; only the pre, background and post
	 * steps matter.
	 */
	public class GetTask extends AsyncTask<String, Void, Integer> {

		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			// Shown on the UI thread before the scan starts and dismissed in onPostExecute.
			progressDialog = new ProgressDialog(Tasklist.this);
			progressDialog.setTitle("Please Wait");
			progressDialog.show();
		}

		@Override
		protected Integer doInBackground(String... userurl) {
			Callpagedetails();
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Create the Adapter class

			adapterfirst = new Questionadapter(Tasklist.this, listdp);

			listview = (ListView) findViewById(R.id.listquestion);

			// The adapter just made holds listdp itself, not a copy, so later removals from listdp
			// change what it shows.
			listview.setAdapter(adapterfirst);

		}
	}

	class FeedViewHolder {
		public TextView answerid;
		public TextView views;
		public TextView size;
		public TextView settag;
		public Button close;
		public ImageView images;
		public CheckBox cb;
		public Button accept;
		public TextView timeofpost;
		public TextView text;

	}

	/**
	 * Check state is keyed by row position in mCheckStates. check_all_status is -1 until
	 * select-all is first touched, 1 while it is on, and 0 after it is turned off.
	 */
	public class Questionadapter extends BaseAdapter implements
			OnCheckedChangeListener {
		String[] array = { "Android", "TextView", "EditText" };
		View vi;
		int i, position_pin = 0;
		String packag = "";
		int check_all_status = -1;
		Context context;
		private List<Processdetails> data;
		private PackageManager pm;
		private SparseBooleanArray mCheckStates;

		public LayoutInflater inflater;

		public Questionadapter(Context context, List<Processdetails> listdp) {

			data = listdp;
			// The size only sets the initial capacity; the array starts empty, so unset rows read
			// as unchecked.
			mCheckStates = new SparseBooleanArray(data.size());
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			pm = context.getPackageManager();

		}

		/**
		 * Removes from the activity's listdp, the same list as data, and redraws; callers handle
		 * check states themselves.
		 */
		public void remove(Object item) {

			listdp.remove(item);
			adapterfirst.notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			vi = convertView;
			// A fresh holder is made on every call but is replaced by the row's tagged holder when
			// convertView is recycled.
			feedViewHolder = new FeedViewHolder();
			if (convertView == null) {

				vi = inflater.inflate(R.layout.history_list_odd, null);
				position_pin = position;

				feedViewHolder.text = (TextView) vi
						.findViewById(R.id.application_name);
				feedViewHolder.size = (TextView) vi
						.findViewById(R.id.application_size);
				feedViewHolder.images = (ImageView) vi
						.findViewById(R.id.myImageView);
				feedViewHolder.close = (Button) vi.findViewById(R.id.close);
				feedViewHolder.cb = (CheckBox) vi
						.findViewById(R.id.ChecKBox_id);

				vi.setTag(feedViewHolder);
			} else {
				feedViewHolder = (FeedViewHolder) vi.getTag();
			}

			feedViewHolder.text.setText(data.get(position).getTitle());

			final Processdetails dp = data.get(position);

			Drawable icon = dp.getAppinfo().loadIcon(pm);
			feedViewHolder.images.setImageDrawable(icon);

			ProcInfomation.PsRow row = dp.getPsrow();

			if (row == null) {

				// Rows with no process-table data show a fixed string instead of a size.
				feedViewHolder.size.setText(R.string.memory);

			} else {

				// Memory in MB, truncated to two decimals
				double memoryInMB = Math.floor(row.mem * 100.0F / 1024.0F) / 100.0;
				// The value shown treats row.mem as kilobytes: 1500 becomes 150000 / 1024 =
				// 146.48..., which is floored to 146 and shown as 1.46 MB.
				feedViewHolder.size.setText(memoryInMB + " MB");

			}

			packag = data.get(position).getPackageName();

			// The captured position stays current because each notifyDataSetChanged makes the list
			// rebind its visible rows with fresh listeners. The row's process is killed and
			// removed by index, and later check states shift up.
			feedViewHolder.close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					am.killBackgroundProcesses(dp.getPackageName());

					listdp.remove(position);
					dropCheckState(position);
					adapterfirst.notifyDataSetChanged();

				}
			});

			vi.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {

					Util.getTaskMenuDialog(Tasklist.this, dp).show();

				}
			});

			// The tag is set before setChecked so that, on a recycled box still carrying this
			// listener, the change callback writes to the new position rather than the old one.
			feedViewHolder.cb.setTag(position);
			feedViewHolder.cb.setChecked(mCheckStates.get(position, false));

			feedViewHolder.cb.setOnCheckedChangeListener(this);

			// Forcing the box checked fires onCheckedChanged when it was unchecked, storing true
			// for this position.
			if (check_all_status == 1) {

				feedViewHolder.cb.setChecked(true);

			}

			else if (check_all_status == 0) {
				feedViewHolder.cb
						.setChecked(mCheckStates.get(position, false));

			}

			return vi;
		}

		public boolean isChecked(int position) {
			return mCheckStates.get(position, false);
		}

		public void setChecked(int position, boolean isChecked) {
			mCheckStates.put(position, isChecked);
			notifyDataSetChanged();
		}

		public void toggle(int position) {
			setChecked(position, !isChecked(position));
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			mCheckStates.put((Integer) buttonView.getTag(), isChecked);
		}

		/**
		 * Check states are keyed by position, so those of the rows below a removed one move up with
		 * them.
		 */
		void dropCheckState(int position) {
			// For example, states {1: true, 3: true, 4: false} become {1: true, 3: false} when
			// position 3 is dropped.
			SparseBooleanArray shifted = new SparseBooleanArray();
			for (int k = 0; k < mCheckStates.size(); k++) {
				int key = mCheckStates.keyAt(k);
				if (key != position) {
					shifted.put(key > position ? key - 1 : key, mCheckStates.valueAt(k));
				}
			}
			mCheckStates = shifted;
		}

		public SparseBooleanArray getSelectedIds() {

			// Returns the live array, so changes made by the caller alter the adapter's selection.
			return mCheckStates;
		}

	}

	public void refresh() {
		// Valid only after GetTask has finished, since adapterfirst is null until then.
		adapterfirst.notifyDataSetChanged();
	}

}
