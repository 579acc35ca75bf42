/*
 * Shows a one-column list of square background images from Constants.bgs. Over each image it
 * rebuilds the text and sticker views that DatabaseHandler stores for template number position +
 * 1, layered in ascending ORDER. Tapping a row records its position and opens an action dialog.
 * Save draws that row's capture_rel into a bitmap and writes it as a JPEG under
 * storagepathcreations, share does the same and then sends the file through a chooser, and edit
 * starts NameArt2. The fields captureLayout and selectedPosition carry the tapped row from the
 * adapter to the dialog. onCreate also lists the downloads folder and reads the Calligraphy array
 * of the JSON file at Constants.nameArtFilePath into models.
 */
package com.fenberio.nameart;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenberio.nameart.database.DatabaseHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Calligraphy_Bg_Selection extends AppCompatActivity {

    RecyclerView templateList;

    /**
     * Filled by readFromFile, which replaces the list on each call, with one MyModel per JSON
     * entry holding its id and url.
     */
    ArrayList<MyModel> models = new ArrayList<>();
    TemplateAdapterOffline offlineAdapter;
    private DisplayMetrics displayMetrics;
    private JSONObject json;
    /**
     * Parallel lists built by getnamesandpaths: index i of allnames is a file's name up to its
     * first dot, and index i of allpaths is that same file's absolute path.
     */
    private ArrayList<String> allnames;
    private ArrayList<String> allpaths;
    /**
     * Folder scanned by getnamesandpaths; being static, it is built from the external storage root
     * once, when the class is loaded.
     */
    public static String storagepathcalligraphybgs = Environment.getExternalStorageDirectory() + File.separator + "Name Arts" + File.separator + ".Downloads" + File.separator + "Calligraphy Bgs";

    /**
     * Folder that saveImageToExternalStorage creates when needed and writes each saved or shared
     * image into.
     */
    public String storagepathcreations = Environment.getExternalStorageDirectory() + File.separator + "NameArts" ;

    RelativeLayout captureLayout;
    RelativeLayout mainLayout;
    /**
     * Adapter position of the last tapped row. It is set before the action dialog opens and is
     * passed to NameArt2 by the edit action.
     */
    private int selectedPosition;

    /**
     * Builds the URI handed to other apps. Above API 22 it is a FileProvider content URI, whose
     * authority string must match a provider declared for it; on older systems it is a plain file
     * URI.
     */
    private Uri getImageUri(String path) {
        Uri imageUri;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.fenberio.nameart.provider_paths", new File(path));
        } else {
            imageUri = Uri.fromFile(new File(path));
        }
        return imageUri;
    }
    /**
     * Writes a quality-100 JPEG named after the current millis and asks the media scanner to index
     * it. Returns the path, or null when the write failed.
     */
    private String saveImageToExternalStorage(Bitmap finalBitmap) {

        File myDir = new File(storagepathcreations);

        // The result of mkdirs is ignored; if the folder still can't be used, opening the stream
        // below throws and the method returns null.
        myDir.mkdirs();
        String fname = "Image-" + System.currentTimeMillis() + ".jpg";
        File file = new File(myDir, fname);
        // Names are unique per millisecond, so this delete only matters when two saves land in the
        // same millisecond; the newer image then replaces the older one.
        if (file.exists()) file.delete();
        // A null bitmap, as captureScreen returns on failure, makes compress throw inside this
        // block. The method then returns null and the callers show Image not saved.
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // The scan runs asynchronously and its callback does nothing, so the path is returned
        // without waiting for the gallery to index the file.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });

        return  file.getAbsolutePath();
    }

    /**
     * Both flags are false, so the overlaid texts and stickers get no borders and no default touch
     * handling; a row only reacts to the row click.
     */
    private void setofflineadapter() {
        offlineAdapter = new TemplateAdapterOffline(false, false);
        templateList.setAdapter(offlineAdapter);
    }

    /**
     * Shows a fullscreen, non-cancelable, transparent dialog with save, edit and share buttons
     * that act on the layout passed in, which the row click supplies as the tapped row's
     * capture_rel.
     */
    public void addialog(final RelativeLayout layout) {


        final Dialog dialog = new Dialog(this, R.style.AnimDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getAttributes().dimAmount = 0.8f;
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setGravity(android.view.Gravity.CENTER);
        dialog.setContentView(R.layout.choose_action);

       TextView addTextView = (TextView) dialog.findViewById(R.id.add_text);

        final ImageView saveView= (ImageView) dialog.findViewById(R.id.save);
        final ImageView editView = (ImageView) dialog.findViewById(R.id.edit);
        final ImageView shareView = (ImageView) dialog.findViewById(R.id.share);

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // The row is drawn at its current on-screen size. A 1080 by 1080 row gives an
                // ARGB_8888 bitmap of about 4.7 MB before JPEG compression.
                Bitmap bmp = captureScreen(layout);

                String path = saveImageToExternalStorage(bmp);
                Toast.makeText(getApplicationContext(),path != null ? "Saved in Gallery" : "Image not saved",Toast.LENGTH_SHORT).show();

            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Calligraphy_Bg_Selection.this, NameArt2.class);
                // NameArt2 receives the 0-based adapter position, not the 1-based template number
                // used for the database lookups in onBindViewHolder.
                intent.putExtra("position", selectedPosition);
                startActivity(intent);

            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Bitmap bmp1 = captureScreen(layout);

                // Sharing writes a new file to storagepathcreations first, so each successful
                // share also adds an image to that folder.
                String path = saveImageToExternalStorage(bmp1);
                if (path != null) {
                    shareImage("image/*", path);
                } else {
                    Toast.makeText(getApplicationContext(),"Image not saved",Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.show();

        // setCancelable(false) stops the dialog's own back handling, so this listener is what
        // closes it. Back cancels the dialog on a key release that was not canceled, and returning
        // true in both branches swallows every key event.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // To dismiss the dialog when the back-button is released.
                    if(event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled())  {
                        dialogInterface.cancel();
                    }
                    // Consume the event
                    return true;
                }

                return true;
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });

    }
    /**
     * Draws v into a new ARGB_8888 bitmap of its current width and height. It returns null when v
     * is null, when a zero size makes createBitmap throw, or when memory runs out; the error is
     * only printed.
     */
    public Bitmap captureScreen(View v) {
        Bitmap screenshot = null;
        try {

            if (v != null) {

                screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenshot);
                v.draw(canvas);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Asks for a garbage collection after the large allocation; the runtime may ignore the
        // request.
        System.gc();
        return screenshot;
    }

    /**
     * Rebuilds both lists from the folder's entries in the order listFiles returns them, and a
     * missing folder leaves both lists empty. For example, Rose.v2.png gives the name Rose plus
     * its full path.
     */
    public void getnamesandpaths() {

        allnames = new ArrayList<>();
        allpaths = new ArrayList<>();

        File directory = new File(storagepathcalligraphybgs);

        if (directory.isDirectory()) {

            for (File child : directory.listFiles()) {
                String name = child.getName();
                String clearname = name.substring(0, name.indexOf("."));
                allnames.add(clearname);
                allpaths.add(child.getAbsolutePath());
            }
        }
    }

    /**
     * True when there is an active network that is connected or connecting; false when the system
     * reports no active network.
     */
    public boolean isOnline(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_selection);
        TextView textView=findViewById(R.id.textadd);

        // Must be set before the adapter is built, because the adapter's field initializers and
        // its holders read displayMetrics for the screen size.
        displayMetrics = getResources().getDisplayMetrics();
        getnamesandpaths();

        // The JSON file is optional; without it, models stays empty.
        if (new File(Constants.nameArtFilePath).exists()) {

            readFromFile("Calligraphy");
        }
        AdView mAdView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        templateList = (RecyclerView) findViewById(R.id.template_selection);

        // A span count of 1 makes this a single column, with each row a square as wide as the
        // screen.
        templateList.setLayoutManager(new GridLayoutManager(Calligraphy_Bg_Selection.this, 1));
        setofflineadapter();


    }

    /**
     * Binds one row per entry of Constants.bgs, and the two flags decide whether overlay views
     * show borders and take touches. templateIndex and itemsByOrder are overwritten on each bind,
     * so they only describe the last bound row.
     */
    public class TemplateAdapterOffline extends RecyclerView.Adapter<TemplateAdapterOffline.MyViewHolder> {

        private LayoutInflater inflater;
        int templateIndex;
        HashMap<Integer, Object> itemsByOrder;
        /**
         * Read once when the adapter is built. screenWidth is used for both sticker dimensions
         * because rows are square.
         */
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        boolean textInteractive, stickerInteractive;

        public TemplateAdapterOffline(boolean textInteractive, boolean stickerInteractive) {
            this.inflater = LayoutInflater.from(getApplicationContext());
            this.textInteractive = textInteractive;
            this.stickerInteractive = stickerInteractive;

        }

        @Override
        public TemplateAdapterOffline.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // The row is inflated without a parent; the holder then forces the image and main_rel
            // to a screen-width square.
            View view = inflater.inflate(R.layout.bg_recycle_template, null);
            return new TemplateAdapterOffline.MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return Constants.bgs.length;
        }

        /**
         * Returns the drawable id itself, so each different background is its own view type. A
         * holder is only reused for a position showing the same background.
         */
        @Override
        public int getItemViewType(int position) {
            return Constants.bgs[position];
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView thumbnail;
            RelativeLayout mainLayout;

            MyViewHolder(View itemView) {
                super(itemView);
                thumbnail = (ImageView) itemView.findViewById(R.id.iv_recycle);


                // mainLayout is this holder's own main_rel. The activity field captureLayout is
                // overwritten by every new holder, so it refers to the most recently created row.
                mainLayout = (RelativeLayout) itemView.findViewById(R.id.main_rel);
                captureLayout = (RelativeLayout) itemView.findViewById(R.id.capture_rel);

                thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                thumbnail.getLayoutParams().width = displayMetrics.widthPixels;
                thumbnail.getLayoutParams().height = displayMetrics.widthPixels;
                mainLayout.getLayoutParams().width = displayMetrics.widthPixels;
                mainLayout.getLayoutParams().height = displayMetrics.widthPixels;

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Looks up the holder again by its current adapter position and rereads
                        // its capture_rel. The dialog then captures the tapped row, not whichever
                        // row captureLayout last pointed to.
                        RecyclerView.ViewHolder viewHolder = templateList.findViewHolderForAdapterPosition(getAdapterPosition());
                        captureLayout = (RelativeLayout) viewHolder.itemView.findViewById(R.id.capture_rel);
                        selectedPosition=getAdapterPosition();

                        System.out.println("svsmdvfdm " + selectedPosition);
                        addialog(captureLayout);

                    }
                });

            }
        }


        /**
         * Loads the background, clears overlays left from an earlier bind of this holder, then
         * rebuilds them from the database for template position + 1; for example, position 0 reads
         * template 1.
         */
        @Override
        public void onBindViewHolder(Calligraphy_Bg_Selection.TemplateAdapterOffline.MyViewHolder holder, final int position) {

            Glide.with(getApplicationContext()).load(Constants.bgs[position]).into(holder.thumbnail);
            RelativeLayout mainLayout = holder.mainLayout;

            // Without this, rebinding the same holder would stack a second copy of each text and
            // sticker on top of the first.
            mainLayout.removeAllViews();
            templateIndex = position + 1;
            System.out.println("tmeple......." + templateIndex);
            DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(getApplicationContext());

            ArrayList<StickerTextInfo> textList = dbHandler.getTextInfoList(templateIndex);
            ArrayList<ComponentInfo> stickerList = dbHandler.getComponentInfoList(templateIndex, "STICKER");
            dbHandler.close();

            // Texts go in first and stickers second, keyed by ORDER. A sticker sharing an ORDER
            // value with a text therefore replaces it, and two items of one kind with equal ORDER
            // keep only the later one.
            itemsByOrder = new HashMap<>();
            for (StickerTextInfo textinfo : textList) {
                itemsByOrder.put(textinfo.getORDER(), textinfo);
            }
            for (ComponentInfo info : stickerList) {

                itemsByOrder.put(info.getORDER(), info);
            }

            List<Integer> arrlist = new ArrayList<Integer>(itemsByOrder.keySet());
            // Sorting keys ascending sets the stacking: addView puts each later item above earlier
            // ones, so the highest ORDER ends on top.
            Collections.sort(arrlist);

            for (int j = 0, arrlistSize = arrlist.size(); j < arrlistSize; j++) {
                Object object = itemsByOrder.get(arrlist.get(j));
                if (object instanceof ComponentInfo) {

                    ComponentInfo info = (ComponentInfo) object;
                    // Only components with an empty sticker path get a view here; any other
                    // component is skipped.
                    if (info.getSTKR_PATH().equals("")) {
                        ResizableStickerView item = new ResizableStickerView(Calligraphy_Bg_Selection.this);
                        mainLayout.addView(item);
                        // The view is attached before it is sized and given its info, and both
                        // sizes use the square row width.
                        item.optimizeScreen(screenWidth, screenWidth);
                        item.setMainLayoutWH(mainLayout.getWidth(), mainLayout.getHeight());
                        item.setComponentInfo(info);

                        item.setBorderVisibility(stickerInteractive);
                        item.setDefaultTouchListener(stickerInteractive);


                    }
                } else {

                    // Any entry that is not a ComponentInfo is a StickerTextInfo, since only those
                    // two kinds are put into itemsByOrder.
                    AutofitTextRel textView = new AutofitTextRel(Calligraphy_Bg_Selection.this);
                    mainLayout.addView(textView);

                    textView.setTextInfo((StickerTextInfo) object, false);
                    textView.setBorderVisibility(textInteractive);
                    textView.setDefaultTouchListener(textInteractive);

                }

            }
        }
    }

    /**
     * Reads the whole file as text, parses it as one JSON object, and turns each element of the
     * array under key into a MyModel with its id and url strings. models is replaced up front, so
     * a missing key, bad JSON or an element lacking id or url leaves only the entries built before
     * the failure; the error is only printed.
     */
    public void readFromFile(String key) {
        try {

            models = new ArrayList<>();
            File nameArtFile = new File(Constants.nameArtFilePath);
            StringBuilder text = new StringBuilder();
            String nLine;


            BufferedReader br = new BufferedReader(new FileReader(nameArtFile));

            while ((nLine = br.readLine()) != null) {
                text.append(nLine);
                text.append('\n');
            }
            br.close();

            String data = text.toString();
            json = new JSONObject(data);
            JSONArray m_jArry = json.getJSONArray(key);
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo = m_jArry.getJSONObject(i);
                String id = jo.getString("id");

                String url = jo.getString("url");

                MyModel myModel = new MyModel();
                myModel.setId(id);
                myModel.setUrl(url);
                models.add(myModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the file at path as EXTRA_STREAM with the given MIME type through a chooser titled
     * Share to. The URI comes from getImageUri, so on newer systems it is a FileProvider content
     * URI.
     */
    public void shareImage(String type, String path) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);

        Uri photoURI = getImageUri(path);

        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        startActivity(Intent.createChooser(shareIntent, "Share to"));
    }
}
