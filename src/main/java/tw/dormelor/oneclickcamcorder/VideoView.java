/*
 * Shows the .mp4 videos found in up to three storage folders as a grid of thumbnails, lets the
 * user play one or delete the checked ones, and can switch to the Main activity. onCreate first
 * resolves the folder paths through getStorageList, then binds GridViewAdapter to videoList and
 * starts a loader thread that scans the folders. Both the loader thread and the delete thread pass
 * their results to uiHandler, and only uiHandler adds items to videoList or removes them, on the
 * UI thread. Each ImageItem carries its own check state, which the grid's checkboxes write and the
 * delete pass reads. reckonThumbnail and PicZoom are standalone scaling helpers.
 */
package tw.dormelor.oneclickcamcorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Video.Thumbnails;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.StringTokenizer;

public class VideoView extends Activity {

	private final static String TAG = "CAMERA";
	private final static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private final static int CAMERA_CHANGE_DONE = 1;
	private final static int CAMERA_RECORD_TIME = 11;
	/**
	 * Message code with two uses: with an ImageItem in obj it adds one loaded video, and with a
	 * null obj it only refreshes the grid after a delete pass.
	 */
	private final static int UPDATE_VIDEOIMAGE = 100;
	/**
	 * Message code sent once per deleted file, with the ImageItem in obj and the running deleted
	 * count in arg1.
	 */
	private final static int DELETE_PROGRESSBAR = 200;
	
	private ImageView btnDelete;
	private ImageView btnApp;
	private GridView gridView;
	private GridViewAdapter customGridAdapter;
	private ArrayList<ImageItem> videoList;
	private boolean isTabletFlag;
	
	private ProgressDialog barProgressDialog;
	/**
	 * getVideoData skips a location whose path is null or empty, and every non-empty value
	 * getStorageList sets ends in a slash. All three are set on the UI thread before the loader
	 * thread that reads them starts.
	 */
	private String intPath;  // For Internal Memery
	private String sdPath;   // For SD Card
	private String usbPath;  // For USB HOST
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 螢幕全螢幕化
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws, so this
		// step stays ahead of the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.videoview);
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// Large and xlarge screens count as tablets, while small, normal and undefined sizes do
		// not.
		isTabletFlag = (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE)?true:false;	
		
		// set onClick Listener of Delete button
		btnDelete = (ImageView) findViewById(R.id.delete);
		btnDelete.setOnClickListener(btnDeleteButtonOnClickListener);
		
		// set onClick Listener of App button
		btnApp = (ImageView) findViewById(R.id.goapp);
		btnApp.setOnClickListener(btnAppButtonOnClickListener);

		// Get Video path in Storage
		getStorageList();

		// Init videoList
		videoList = new ArrayList<ImageItem>();
        gridView = (GridView)findViewById(R.id.gridView);
        // The adapter keeps this same list object, so items that uiHandler adds for the loader thread
        // show after notifyDataSetChanged.
        customGridAdapter = new GridViewAdapter(this, R.layout.videoview_content, videoList);
        gridView.setAdapter(customGridAdapter);
        
        // Load video thumbnails in a background thread
        getVIDEOIMAGE videoLoader = new getVIDEOIMAGE();
        // The loader starts only after the adapter is attached, because uiHandler calls
        // customGridAdapter.notifyDataSetChanged for each item it receives.
        videoLoader.start();
	}

	
	// ---------------------------------------------------------------------------------------------------------
	// Function: Get Video data from folder stored Video and Insert into ImageItem array list
	// ---------------------------------------------------------------------------------------------------------
	private void getVideoData() {
		
		// The three blocks do the same scan over internal storage, SD card and USB in that order,
		// so the grid lists videos in that order. If two paths name the same folder, its videos
		// appear twice.
		if(intPath != null && !intPath.equals("")){
			File targetMpg = new File(intPath);
			if(targetMpg.exists() && targetMpg.isDirectory()){
				File mpgs[] = targetMpg.listFiles();
				for (int i=0; mpgs != null && i < mpgs.length; i++) {
				    File mpgFile = mpgs[i];
				    // This is a case-sensitive substring test on the whole path, so "clip.MP4" is
				    // skipped and any path holding ".mp4" anywhere, not just at the end, passes.
				    if(mpgFile.getPath().contains(".mp4")){ // limit to mp4 format
					    // This runs on the loader thread because decoding a frame per file is
					    // slow. A file whose frame cannot be decoded yields a null bitmap, and its
					    // cell shows no image.
					    Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(mpgFile.getPath(), Thumbnails.MINI_KIND);
				    	// SEND UI Message to update UI for nonblocking
					    Message msg = new Message();
						msg.what = UPDATE_VIDEOIMAGE;
						// The title gets the bare file name while the fileName field gets the full
						// path, and playback and deletion both use that full path.
						msg.obj = new ImageItem(bmThumbnail, mpgFile.getName(), mpgFile.getPath(), false);
						// The list is not touched here, since videoList belongs to the UI thread
						// and the handler does the add and the refresh there.
						uiHandler.sendMessage(msg); 				    		
				    }
				}
			}
		}
	    

		if (sdPath != null && !sdPath.equals("")) {
			
			File targetMpg = new File(sdPath);
			if(targetMpg.exists() && targetMpg.isDirectory()){
				File mpgs[] = targetMpg.listFiles();
				for (int i=0; mpgs != null && i < mpgs.length; i++) {
				    File mpgFile = mpgs[i];
				    if(mpgFile.getPath().contains(".mp4")){ // limit to mp4 format
					    Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(mpgFile.getPath(), Thumbnails.MINI_KIND);
				    	// SEND UI Message to update UI for nonblocking
					    Message msg = new Message();
						msg.what = UPDATE_VIDEOIMAGE;
						msg.obj = new ImageItem(bmThumbnail, mpgFile.getName(), mpgFile.getPath(), false);
						uiHandler.sendMessage(msg);				    		 				    		
				    }	
				}
			}
		}

					

		if (usbPath != null && !usbPath.equals("")) {

			File targetMpg = new File(usbPath);
			if(targetMpg.exists() && targetMpg.isDirectory()){
				File mpgs[] = targetMpg.listFiles();
				for (int i=0; mpgs != null && i < mpgs.length; i++) {
				    File mpgFile = mpgs[i];
				    if(mpgFile.getPath().contains(".mp4")){ // limit to mp4 format
					    Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(mpgFile.getPath(), Thumbnails.MINI_KIND);
				    	// SEND UI Message to update UI for nonblocking
					    Message msg = new Message();
						msg.what = UPDATE_VIDEOIMAGE;
						msg.obj = new ImageItem(bmThumbnail, mpgFile.getName(), mpgFile.getPath(), false);
						uiHandler.sendMessage(msg);				    		
				    }	
				}
			}
		}
	}
	
	// create Thread for get video data to nonblocking in UI
	class getVIDEOIMAGE extends Thread{
		@Override
		public void run() {

			super.run();
			getVideoData();
		}
	}

	
	// 計算縮圖比例
	public static int reckonThumbnail(int oldWidth, int oldHeight, int newWidth, int newHeight) {
	    // Returns an integer shrink factor of at least 1. With old 640x480 and new 160x120 both
	    // sides are larger, so the factor is 640/160 = 4. With old 100x300 and new 160x120 only
	    // the height is larger, so it is 300/120 = 2.5, truncated to 2. If neither side is larger,
	    // the factor stays 1.
	    int be = 1;//be=1不縮放
	    if (oldHeight > newHeight && oldWidth > newWidth) {//縮放比,由於是固定比例縮放,只用高或者寬其中一個資料進行計算即可
	        // When both sides are larger only the width ratio is used, on the assumption that the
	        // aspect ratio is fixed.
	        be = (int)((float)oldWidth/(float)newWidth);
	        if (be <= 1)
	            be = 1;
	    }
	    else if (oldHeight <= newHeight && oldWidth > newWidth ) {
	        be = (int)((float)oldWidth/(float)newWidth);
	        if (be <= 1)
	            be = 1;
	    }
	    else if (oldHeight > newHeight && oldWidth <= newWidth ) {
	        be = (int)((float)oldHeight/(float)newHeight);
	        if (be <= 1)
	            be = 1;
	    }
	    return be;
	}

	// 將縮略圖縮放到新的尺寸
	public static Bitmap PicZoom(Bitmap bmp, int width, int height) {
	    int bmpWidth = bmp.getWidth();
	    int bmpHeght = bmp.getHeight();
	    Matrix matrix = new Matrix();
	    // Width and height are scaled separately, so the aspect ratio is not kept: 320x240 to
	    // 160x160 scales by 0.5 and about 0.667. The final true turns on bilinear filtering.
	    matrix.postScale(((float) width / bmpWidth),((float) height / bmpHeght));
	    return Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeght,matrix, true);
	}

	

	
	// ---------------------------------------------------------------------------------------------------------
	// CLASS: Create GRIDVEW Adpater
	// ---------------------------------------------------------------------------------------------------------
	// 使用內部類建立自訂義的
	public class GridViewAdapter extends ArrayAdapter {
	    
	    private LayoutInflater inflater=null;

		private int layoutResourceId;
	    private Context context;
	    /**
	     * This is the same list object as videoList, so count and positions always match what
	     * uiHandler has added or removed.
	     */
	    private ArrayList data = new ArrayList();
	    
	    public GridViewAdapter(Context context, int layoutResourceId, ArrayList data) {
	        super(context, layoutResourceId, data);
	        this.layoutResourceId = layoutResourceId;
	        this.context = context;
	        this.data = data;
	        inflater = LayoutInflater.from(context);
	    }
	    
	    @Override
		public int getCount() {
			// The count comes from the shared list, so a notifyDataSetChanged after an add or
			// remove changes the number of cells shown.
			return data.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			// The position serves as the id, so ids are not stable across deletions.
			return position;
		}
	    
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        ViewHolder holder = null;
	        // The item is captured by the final variable so the click listeners below act on the
	        // item now at this position.
	        final ImageItem item = (ImageItem)data.get(position);
	       
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.videoview_content, null);
	            holder = new ViewHolder();
	            holder.itemCheck = (CheckBox) convertView.findViewById(R.id.itemCheckBox);
	            holder.image = (ImageView) convertView.findViewById(R.id.image);
	            holder.image.setOnClickListener(new View.OnClickListener(){
	            	@Override
					public void onClick(View v) {
						// Play Vdieo
	            		Intent intent = new Intent(VideoView.this, VideoPlay.class);
						// FILENAME carries the full path, because ImageItem's fileName field is
						// filled from File.getPath.
						intent.putExtra("FILENAME", item.getFileName());
						startActivity(intent);
					}
	            });
	            
	            holder.itemCheck.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
			 			CheckBox itemCheckbox = (CheckBox) v;
						item.setCheck(itemCheckbox.isChecked());
						Log.v("CHECK", "set Check:"+item.getCheck());
					}
	            });
	            
	            // The holder is stored in the view's tag so that a recycled cell skips the
	            // findViewById lookups in the else branch.
	            convertView.setTag(holder);
	            
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	            
	            // A recycled cell still holds listeners bound to the item it showed before, so
	            // both listeners are replaced here. Without this, a tap would play or check the
	            // wrong video.
	            holder.image.setOnClickListener(new View.OnClickListener(){
	            	@Override
					public void onClick(View v) {
						// Play Vdieo
	            		Intent intent = new Intent(VideoView.this, VideoPlay.class);
						intent.putExtra("FILENAME", item.getFileName());
						startActivity(intent);
					}
	            });
	            
	            holder.itemCheck.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
			 			CheckBox itemCheckbox = (CheckBox) v;
						item.setCheck(itemCheckbox.isChecked());
						Log.v("CHECK", "set Check:"+item.getCheck());
					}
	            });
	            	
	        }

	        // The checkbox takes its state from the item, not from the recycled view. A click
	        // listener does not fire on setChecked, so this does not write back to the item.
	        holder.itemCheck.setChecked(item.getCheck());
        	holder.image.setImageBitmap(item.getImage());
	        return convertView;
	    }
	}
	


	// ---------------------------------------------------------------------------------------------------------
	// CLASS: Holding Image item
	// ---------------------------------------------------------------------------------------------------------
	public class ImageItem {	
	    private Bitmap image;
	    private String title;
	    /**
	     * Holds the full path, not just the name, and it is used for playback and for File
	     * deletion.
	     */
	    private String fileName;
	    private boolean itemCheck;
	    
	    public ImageItem(Bitmap image, String title, String fileName, boolean itemCheck) {
	        super();
	        this.image = image;
	        this.title = title;
	        this.fileName = fileName;
	        this.itemCheck = itemCheck;
	    }
	    public Bitmap getImage() {
	        return image;
	    }
	    public void setImage(Bitmap image) {
	        this.image = image;
	    }
	    public String getTitle() {
	        return title;
	    }
	    public void setTitle(String title) {
	        this.title = title;
	    }
	    public boolean getCheck() {
	        return itemCheck;
	    }
	    public void setCheck(boolean itemCheck) {
	        this.itemCheck = itemCheck;
	    }
	    public String getFileName() {
	        return fileName;
	    }
	    public void setFileName(String fileName) {
	        this.fileName = fileName;
	    }
	}
	
	
	// ---------------------------------------------------------------------------------------------------------
	// CLASS: Holding Grid view cell
	// ---------------------------------------------------------------------------------------------------------
	class ViewHolder {
	    /**
	     * Caches a cell's child views. It travels in the cell's tag, so a recycled cell needs no
	     * new view lookups.
	     */
	    CheckBox itemCheck;
	    TextView imageTitle;
	    ImageView image;
	}


	// ---------------------------------------------------------------------------------------------------------
	// Function: Set ON CLICK Event for Delete Button
	// ---------------------------------------------------------------------------------------------------------
	View.OnClickListener btnDeleteButtonOnClickListener = new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	// An empty grid returns before any dialog is created.
	    	if(videoList == null || videoList.size() == 0){
	    		return; // no video file
	    	}
	    	
	    	int totalFiles = 0;
			// The checked items are counted first so the progress bar's maximum equals the number
			// of files that will be deleted.
			for(int i=0; i < videoList.size() ; i++){
				ImageItem item = videoList.get(i);
				if(item.getCheck()){
					totalFiles++;
				 }
			}
			if(totalFiles <= 0){
				return; // no delete items
			}
			
			barProgressDialog = new ProgressDialog(VideoView.this);

			barProgressDialog.setMessage("Progress ...");
			barProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			barProgressDialog.setProgress(0);
			barProgressDialog.setMax(totalFiles);
			barProgressDialog.show();

			// The thread works on a copy; videoList itself changes only in uiHandler, on the UI thread.
			final ArrayList<ImageItem> deleteList = new ArrayList<ImageItem>(videoList);
	        new Thread(new Runnable() {
	            public void run() {
	                try {
	                	int i = 0;
	                	int deleted = 0;
	                	// Example with [A checked, B, C checked]: A is removed and the list
	                	// becomes [B, C] with i still 0. B is unchecked, so i becomes 1. C is
	                	// removed, leaving [B], and deleted ends at 2.
	                	while(i < deleteList.size()){
	                		ImageItem item = deleteList.get(i);
	                		if(item.getCheck()){
	        	                File fileDel = new File(item.getFileName());
	        	                fileDel.delete();
	        	                deleteList.remove(i);
	        	                // an item was removed, so the index does not move to the next one
	        	            	Message msg = new Message();
	        	      			msg.what = DELETE_PROGRESSBAR;
	        	      			// arg1 carries the running count of deleted files.
	        	      			msg.arg1 = ++deleted;
	        	      			msg.obj = item;
	        	      			uiHandler.sendMessage(msg);
	                		}else{
	                			i++;
	                		}
	                	}
	                	Message msg = new Message();
			      		// A refresh after the loop, and the same on the catch path.
			      		msg.what = UPDATE_VIDEOIMAGE;
			      		uiHandler.sendMessage(msg);
			      		barProgressDialog.dismiss();
	                 } catch (Exception e) {
	      				Message msg = new Message();
			      		msg.what = UPDATE_VIDEOIMAGE;
		      			uiHandler.sendMessage(msg);
		      		    barProgressDialog.dismiss();
	      			 }
	              }
	          }).start();
	    }
	};
	
	View.OnClickListener btnAppButtonOnClickListener = new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	// Switches to Main and finishes this activity, so Back does not return to this grid.
	    	Intent intent = new Intent();
			intent.setClass(VideoView.this, Main.class);
			startActivity(intent);
			VideoView.this.finish();
	    }
	};
	
	
	// UI Handler for delete progressbar
	Handler uiHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what){
				case DELETE_PROGRESSBAR:
					// The deleted item leaves the list, and the adapter refreshes the grid.
					customGridAdapter.remove(msg.obj);
					// Progress moves only for a nonzero arg1 that does not exceed the maximum set
					// from the checked-item count.
					if(barProgressDialog != null && msg.arg1 != 0 && msg.arg1 <= barProgressDialog.getMax()){
						barProgressDialog.setProgress(msg.arg1);					
					}
					break;
				
				// case for background delete file or update video item.
				case UPDATE_VIDEOIMAGE:
					// Only loader messages carry an object. The refresh after deleting has a null
					// obj and just redraws the grid.
					if(msg.obj != null) videoList.add((ImageItem) msg.obj); // a video from the loader
					customGridAdapter.notifyDataSetChanged(); // update grid view for new video
				break;	
			}
				super.handleMessage(msg);
			}
	};
	
	
	// Find USB and SD card video folders through getExternalFilesDirs (KitKat and later)
	// ================================================================================================================
	@SuppressLint("NewApi")
	public String[] createUSBPathForKitkat(){
		// Slot 0 receives a USB folder and slot 1 an SD card folder. Each slot stays an empty
		// string when nothing matches, and the caller treats an empty string as not found.
		String[] path = {"","" };
		
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		
		try {
			if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT){
				// Returns one app-specific VIDEO folder per mounted storage volume, and any entry
				// can be null when its volume is unavailable.
				File[] files=getExternalFilesDirs("VIDEO");
				if(files != null){
					for(int i=0; i< files.length; i++){
						File file = files[i];
			    		if (file != null) {
							if(file.getPath().toLowerCase().contains("usb")){
								path[0] = file.getPath()+ "/";
							}else if(file.getPath().toLowerCase().contains("sd") || file.getPath().contains("card")){
								path[1] = file.getPath() + "/";
							}
			    		 }
					}
				}
			}
		} catch(Exception e) {
	      
		}
		
		return path;
	}
	
	
	
	public void getStorageList() {
		// The public Movies folder is always used as the internal location. sdPath and usbPath
		// start empty so the mount scan below can tell whether a slot is already taken.
		intPath = Environment.getExternalStoragePublicDirectory(
		Environment.DIRECTORY_MOVIES).getPath() + "/";
		sdPath = "";
		usbPath = "";
		String[] KitkatPath = createUSBPathForKitkat();
		HashSet<String> paths = new HashSet<String>();
		BufferedReader bufReader = null;
		try {
		bufReader = new BufferedReader(
		new FileReader("/proc/mounts"));
		String line;
		try {
		// Each line of /proc/mounts lists device, mount point, file system type and options,
		// separated by spaces, and the tokenizer reads the first three.
		while ((line = bufReader.readLine()) != null) {
		if (line.contains("vfat") || line.contains("/mnt")
		|| line.contains("exfat") || line.contains("/storage")
		|| line.toLowerCase().contains("/dev/fuse")) {
		StringTokenizer tokens = new StringTokenizer(line, " ");
		tokens.nextToken(); // device, but can be ignored
		String mount = tokens.nextToken();
		// The first line that is accepted for a mount point wins, and later lines for the same
		// mount point are skipped.
		if (paths.contains(mount)) {
		continue;
		}
		String fstype = tokens.nextToken();
		// The first filter lets lines in broadly, and this one keeps only lines for vold block
		// devices, /storage or FUSE while excluding secure, asec, obb, device-mapper and tmpfs
		// mounts.
		if ((line.toLowerCase().contains("/dev/block/vold")|| line.contains("/storage") || line.toLowerCase().contains("/dev/fuse"))
		&& !line.contains("/mnt/secure")
		&& !line.contains("/mnt/asec")
		&& !line.contains("/mnt/obb")
		&& !line.contains("/dev/mapper")
		&& !line.contains("tmpfs")) {
		paths.add(mount);
		if (mount.toLowerCase().contains("card")
		|| mount.toLowerCase().contains("sd")) {

			if (sdPath.equals("")
			|| sdPath == null) {
			sdPath = mount + "/VIDEO/";
			} else if (sdPath.contains(mount.substring(
			mount.lastIndexOf("/"),
			mount.length()))) {
				if (mount.toLowerCase().contains("/storage") || fstype.equals("fuse") || fstype.contains("sdcard")) {
					sdPath = mount + "/VIDEO/";
				}

			}
		} else if (mount.toLowerCase().contains("usb")) {
			if (usbPath.equals("")
			|| usbPath == null) {
			usbPath = mount + "/VIDEO/";
			} else if (usbPath.contains(mount.substring(
			mount.lastIndexOf("/"),
			mount.length()))) {
				if (mount.toLowerCase().contains("/storage") || fstype.equals("fuse") || fstype.contains("sdcard")) {
					usbPath = mount + "/VIDEO/";
				}
			}
		}
		}
		}
		}
		} catch (IOException e) {
		e.printStackTrace();
		}
		} catch (FileNotFoundException e1) {
		e1.printStackTrace();
		} finally {
		if (bufReader != null) {
		try {
		bufReader.close();
		} catch (IOException e) {
		}
		}
		}

		// A USB folder from getExternalFilesDirs replaces any USB mount found in /proc/mounts. It
		// can only be non-empty on KitKat or later, because createUSBPathForKitkat fills nothing
		// on older versions.
		if (KitkatPath[0] != null && !KitkatPath[0].equals("")) 
		{
		usbPath = KitkatPath[0];

		}

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) 
		{
		// On KitKat and later, an SD card folder from getExternalFilesDirs is preferred over the
		// SD path from /proc/mounts.
		if(KitkatPath[1] != null && !KitkatPath[1].equals("")){
		sdPath = KitkatPath[1];
		}
		}
	}
}
