/*
 * Lets the user place a photo under a shape and cut it out. onCreate decodes the image named by
 * the "path" extra at reduced size, shows it in mainImage and builds one button per shape, each of
 * which swaps maskBitmap. The touch listener edits the shared matrix by drag, pinch and twist.
 * After every event, masking() redraws the source through that matrix into a mask-sized bitmap,
 * keeps only the pixels inside the mask and shows the result in maskImage. The OK button plays a
 * bounce animation whose end cuts once more and hands the image back through the static bmp field
 * before finishing.
 */
package com.fenberio.nameart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class masking_class1 extends Activity implements Animation.AnimationListener{
	ImageView mainImage,maskImage;
	
	/**
	 * Shared by the touch listener, which edits it, and masking(), which draws sourceBitmap
	 * through it, so the cut follows the on-screen placement.
	 */
	public Matrix matrix = new Matrix();
	Bitmap defaultBitmap;
	Bitmap maskBitmap;
	ImageButton shapeButton;
	/**
	 * Parallel with shapeMaskIds: button i shows shapeImageIds[i] and selects shapeMaskIds[i], so
	 * both arrays must keep the same length and order.
	 */
	int[] shapeImageIds = {R.drawable.shape_circle, R.drawable.shape_diamond, R.drawable.shape_triangle};
	int[] shapeMaskIds = {R.drawable.mask_circle, R.drawable.mask_diamond, R.drawable.mask_triangle};
	Bitmap sourceBitmap;
	final int maxSize=1024;
	LinearLayout shapesLayout;
	Button okButton;
	int actionMode=0;
	/**
	 * Holds the decoded source after onCreate and is replaced by the finished cut just before a
	 * RESULT_OK finish; being static, it outlives this activity.
	 */
	public static Bitmap bmp = null;
	/**
	 * 1 means confirm and return the cut, 901 means back out; passActivity switches on it.
	 */
	private int click_type;
	Animation bounceAnimation;
	/**
	 * Decodes in two passes: the first, with inJustDecodeBounds, only fills outWidth and
	 * outHeight, and the second decodes pixels with the chosen sample size. Images no larger than
	 * the screen width on either side decode at full size.
	 */
	private Bitmap getBitmap(String path) {

	      DisplayMetrics displaymetrics = new DisplayMetrics();
	      getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	      int width = displaymetrics.widthPixels;
	    int inSampleSize = 1;

	        BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;        
	        BitmapFactory.decodeFile(path, options);        
	        // power-of-two sample size so the longer side roughly fits the screen width
	        if (options.outHeight > width || options.outWidth > width) {            
	            // log(width/max)/log(0.5) equals log2(max/width). For example, width 1080 and a
	            // 4000-pixel long side give about 1.89, which rounds to 2, so inSampleSize is 4
	            // and the long side decodes to about 1000 pixels.
	            inSampleSize = (int)Math.pow( 2, (int)Math.round(Math.log(width / (double)Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));        
	        }
	    BitmapFactory.Options options2 = new BitmapFactory.Options();
	    options2.inSampleSize = inSampleSize;
	    return BitmapFactory.decodeFile(path, options2);
	    }
	
	/**
	 * The slide transition is set after the switch, so it applies on both paths, but a failed cut
	 * returns early without it.
	 */
	private void passActivity() {
		switch (click_type) {
		case 1:
			// The result is handed back through the static bmp field, since setResult carries no
			// data. A failed cut leaves the screen open.
			Bitmap masked = masking();
			if (masked == null) return;
			bmp = finalimage(masked);
			
			setResult(RESULT_OK);
			finish();
			break;
			
		case 901:
			finish();
		}
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	/**
	 * Copies b unchanged into a new ARGB_8888 bitmap the size of the current mask, drawn at the
	 * origin with no paint; passActivity calls it with masking()'s output, which already has that
	 * size.
	 */
	public Bitmap finalimage(Bitmap b)
	
	{
		Canvas tomask=new Canvas();
		Bitmap out= Bitmap.createBitmap(maskBitmap.getWidth(),maskBitmap.getHeight(),Bitmap.Config.ARGB_8888);
		tomask.setBitmap(out);
		tomask.drawBitmap(b,0F,0F,null);
		return out;
	}
	/**
	 * Builds the cut on one canvas. The source is drawn through matrix with filtering, then the
	 * mask is drawn with DST_IN, which keeps each pixel already drawn only as far as the mask's
	 * alpha at that spot, so everything outside the shape turns transparent. The output takes the
	 * mask's size, not the view's. Any exception shows a toast and yields null, which passActivity
	 * treats as a failed cut.
	 */
	public Bitmap masking(){
		Bitmap out=null;
		try{
		Canvas tomask=new Canvas();
		 out= Bitmap.createBitmap(maskBitmap.getWidth(),maskBitmap.getHeight(),Bitmap.Config.ARGB_8888);
		tomask.setBitmap(out);
		Paint paint= new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		tomask.drawBitmap(sourceBitmap, matrix, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		tomask.drawBitmap(maskBitmap,0F,0F,paint);
		paint.setXfermode(null);
		maskImage.setImageBitmap(out);
	}catch(Exception e){
		out = null;
		Toast.makeText(getApplicationContext(), "Image not found", Toast.LENGTH_SHORT).show();
	}
		return out;
	}
	

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The cut runs only once the bounce has finished, so the button's feedback plays out
		// before the screen closes.
		click_type = 1;
		passActivity();
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.masking_layout1);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		bounceAnimation = AnimationUtils.loadAnimation(this,R.anim.bounce);
        bounceAnimation.setAnimationListener(this);

		// getExtras() must not be null here and should carry the image's file path; a file that
		// fails to decode leaves sourceBitmap null.
		String path = getIntent().getExtras().getString("path");
		bmp = getBitmap(path);
		sourceBitmap=bmp;

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		
		mainImage=(ImageView)findViewById(R.id.main_image);
		maskImage=(ImageView)findViewById(R.id.mask_image);
		// One square, centred params object, half the screen height per side, is shared by both
		// image views, so the masked preview sits exactly over the source.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(height/2, height/2);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);	
		mainImage.setLayoutParams(param);
		maskImage.setLayoutParams(param);
		okButton = (Button)findViewById(R.id.ok_mask);
		shapesLayout = (LinearLayout)findViewById(R.id.shapes);

		shapesLayout.removeAllViews();

	    for(int i=0;i<shapeImageIds.length;i++){
			shapeButton=new ImageButton(getApplicationContext());
			shapeButton.setImageResource(shapeImageIds[i]);
			shapeButton.setBackgroundColor(getResources().getColor(R.color.album_name2));
			// Each shape button is a square a sixth of the screen width wide.
			shapeButton.setLayoutParams(new LinearLayout.LayoutParams((int)(width/6.0f),(int)(width/6.0f)));
			shapeButton.setPadding(5,10,5,10);
	        shapeButton.setAdjustViewBounds(true);
			shapesLayout.addView(shapeButton);
			// Copied into a final local so each listener keeps its own index rather than the loop
			// variable.
			final int position = i;
			
			shapeButton.setOnClickListener(new View.OnClickListener() {
				
			
				
				@Override
				public void onClick(View v) {
					
					// Swapping the mask recuts at once with the current matrix; a mask of a
					// different size also changes the output size.
					maskBitmap = BitmapFactory.decodeResource(getResources(), shapeMaskIds[position]);
					masking();
					
					
				}
			});
		}
		
			
	
		
		mainImage.setOnTouchListener(new Masking_touchclass());
		mainImage.setImageBitmap(sourceBitmap);
		// The first shape is the default mask, cut once so the preview is filled before any touch.
		maskBitmap = BitmapFactory.decodeResource(getResources(), shapeMaskIds[0]);
		masking();
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				actionMode = 3;
				// The actual cut is deferred to onAnimationEnd.
				okButton.startAnimation(bounceAnimation);		
			}
		
	});
	}
	/**
	 * Each gesture snapshots matrix into savedMatrix at its start, and every move rebuilds matrix
	 * from that snapshot plus the total change since then, so small errors do not pile up across
	 * move events.
	 */
	public class Masking_touchclass implements View.OnTouchListener{
		Matrix savedMatrix=new Matrix();
		/**
		 * 0 idle, 1 one-finger drag, 2 two-finger pinch and twist.
		 */
		int touchMode=0;
		float startRotation=0f;
		PointF startPoint=new PointF();
		PointF midPoint=new PointF();
		float startSpacing=1f;
		float[] init=null;
		float currentRotation=0f;
		private void dumpEvent(MotionEvent e) {
			String[] names = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
					"POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
			StringBuilder sb = new StringBuilder();
			int action = e.getAction();
			int actionCode = action & MotionEvent.ACTION_MASK;
			sb.append("event ACTION_").append(names[actionCode]);
			if (actionCode == MotionEvent.ACTION_POINTER_DOWN
					|| actionCode == MotionEvent.ACTION_POINTER_UP) {
				sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
				sb.append(")");
			}
			sb.append("[");
			for (int i = 0; i < e.getPointerCount(); i++) {
				sb.append("#").append(i);
				sb.append("(pid ").append(e.getPointerId(i));
				sb.append(")=").append((int) e.getX(i));
				sb.append(",").append((int) e.getY(i));
				if (i + 1 < e.getPointerCount())
					sb.append(";");
			}
			sb.append("]");

		}
		/**
		 * Average of the first two pointers, used as the pivot for scaling.
		 */
		private void midPoint(PointF pointF, MotionEvent e) {
			float x=e.getX(0)+e.getX(1);
			float y=e.getY(0)+e.getY(1);
			pointF.set(x/2, y/2);
			
		}
		/**
		 * Angle in degrees of the line from pointer 1 to pointer 0, from -180 to 180; pointer 0 at
		 * (0,100) and pointer 1 at (0,0) give 90. Only the difference between two readings is
		 * used, so a jump from 170 to -170 gives -340, the same turn as +20.
		 */
		private float rotation(MotionEvent e) {
			double delta_x=e.getX(0)-e.getX(1);
			double delta_y=e.getY(0)-e.getY(1);
			double radians=Math.atan2(delta_y,delta_x);
			return (float)Math.toDegrees(radians);
		}
		@SuppressLint("FloatMath")
		private float spacing(MotionEvent e) {
			float x=e.getX(0)-e.getX(1);
			float y=e.getY(0)-e.getY(1);
			return (float)Math.sqrt(x*x+y*y);
		}
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent e) {
			ImageView view=(ImageView)v;
			dumpEvent(e);
			switch(e.getAction() & MotionEvent.ACTION_MASK)
			{
			case MotionEvent.ACTION_DOWN:
				savedMatrix.set(matrix);
				startPoint.set(e.getX(),e.getY());
				touchMode=1;
				init=null;
				break;
			// A second finger starts a fresh pinch: the snapshot, start spacing, pivot and start
			// angle are all taken here, so later moves measure from this moment.
			case MotionEvent.ACTION_POINTER_DOWN:
				startSpacing=spacing(e);
				savedMatrix.set(matrix);
				midPoint(midPoint,e);
				touchMode=2;
				init= new float[4];
				init[0]=e.getX(0);
				init[1]=e.getX(1);
				init[2]=e.getY(0);
				init[3]=e.getY(1);
				startRotation=rotation(e);
				break;
			case MotionEvent.ACTION_UP:
			// Lifting any finger ends the gesture; a finger still down does not drag again until
			// the next ACTION_DOWN.
			case MotionEvent.ACTION_POINTER_UP:
				touchMode=0;
				init=null;
				break;
			case MotionEvent.ACTION_MOVE:
				if(touchMode==1){
					matrix.set(savedMatrix);
					matrix.postTranslate(e.getX() - startPoint.x, e.getY() - startPoint.y);}
				else if(touchMode==2 && e.getPointerCount()==2){
					float newDist=spacing(e);
					matrix.set(savedMatrix);
					// Under 50 pixels apart, the scale step is skipped and the snapshot's scale
					// stays. Otherwise, for example, a start spacing of 100 and a current spacing
					// of 150 scale by 1.5 about the pinch midpoint.
					if(newDist>50f){
						float scale = (newDist)/ startSpacing;
						matrix.postScale(scale ,scale,midPoint.x,midPoint.y);}
					if(init!=null){
						currentRotation=rotation(e);
						float newangle=currentRotation-startRotation;
						// Rotation pivots on the view's centre, not on the finger midpoint.
						matrix.postRotate(newangle,view.getMeasuredWidth()/2,view.getMeasuredHeight()/2);
					}
				}
				break;
			}
			// Every event re-applies the matrix and recuts, so the preview tracks the fingers
			// live; returning true keeps the gesture's later events coming to this listener.
			view.setImageMatrix(matrix);
			masking();
			return true;
		}
	}

	@Override
	public void onBackPressed() {
		// Back takes the 901 path, finishing without setting a result.
		click_type = 901;
		passActivity();
	}

	
}
