/*
 * Fetches a list of videos from a web endpoint and keeps a copy of each one in the app's private
 * files directory. Each start command sends a PUT whose JSON body asks for all items. The response
 * handler walks the "videos" array, removes files smaller than 1 KB, and starts a DownloadVideo
 * task for each file that is missing. It counts files that already exist toward the progress shown
 * on HomeScreen. The fields size and totalSize are shared between the response handler and every
 * download task's onPostExecute, which together drive the "done/total" text and hide it once the
 * count is complete.
 */
package com.pelleRix;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyService  extends Service {

    /**
     * Length of the most recent "videos" array, set before any entry is processed so progress text
     * can use it.
     */
    int totalSize;
    /**
     * Number of videos found on disk or finished downloading, capped at totalSize; nothing here
     * resets it, so it carries over between start commands for the life of the service.
     */
    int size;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        request();
        return super.onStartCommand(intent, flags, startId);
    }
    void request() {
        // A new queue is built per request and stopped in both listeners once its single response
        // arrives.
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest putRequest = new StringRequest(com.android.volley.Request.Method.PUT, "https://api.example/app/handler.php", new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                queue.stop();
                Log.e("Response",response + "--------------------------------------------------");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray= jsonObject.getJSONArray("videos");
                    totalSize=jsonArray.length();
                    Log.e("Response Size",totalSize + "--------------------------------------------------");
                    for (int i = 0;i<jsonArray.length();i++){

                        JSONObject jsob=jsonArray.getJSONObject(i);
                        ContentDTO dto = new ContentDTO();
                        dto.setContent_id(jsob.getString("video_id"));
                        dto.setContent_name(jsob.getString("video_name"));
                        dto.setContent_category(jsob.getString("video_category"));
                        dto.setUrl(jsob.getString("video_url"));
                        dto.setType("video");

                        // The file path uses the trimmed video name plus ".mp4" inside the app's
                        // private files directory.
                        File f = getApplicationContext().getFileStreamPath(jsob.getString("video_name").trim()+".mp4");

                        // Integer division means any file under 1024 bytes gives 0, so a 1023-byte
                        // file is deleted and a 2048-byte file (2) is kept; a missing file also
                        // has length 0.
                        final long sizeInKb = f.length() / 1024;

                        // Drop empty or partial leftovers so they get downloaded again
                        if (sizeInKb <= 0) {

                            Log.d("Delete File---", f.getName());
                            f.delete();


                        }

                        // The check comes after the possible deletion, so a removed small file is
                        // downloaded again here.
                        if (!f.exists()) {

                            // Both comparisons must match for the entry to be skipped: only a
                            // video named "ladybug" in category "Transportation" is never
                            // downloaded, though it still counts in totalSize.
                            if (!jsob.getString("video_name").equals("ladybug") || !jsob.getString("video_category").equals("Transportation")) {
                                // The download runs asynchronously, so its counter update happens
                                // later, in completion order, after this loop has moved on.
                                new DownloadVideo(dto).execute();
                            }

                        } else {


                            // For example, with totalSize 3 and size 1, an existing file raises
                            // size to 2 and shows "2/3"; once size equals totalSize, the text is
                            // hidden instead.
                            if (size < totalSize) {

                                size = size + 1;
                                if (Utils.act instanceof HomeScreen) {
                                    HomeScreen ac = (HomeScreen) Utils.act;
                                    ac.setText(size + "/" + totalSize);
                                }
                            }
                            else if (size == totalSize) {
                                if (Utils.act instanceof HomeScreen) {
                                    HomeScreen ac = (HomeScreen) Utils.act;
                                    ac.txt.setVisibility(View.GONE);

                                }
                            }

                            Log.w("name----",jsob.getString("video_name")+"  Exist...");
                        }


                    }

                } catch (JSONException e) {
                    // A missing key or bad entry ends the loop, but downloads already started for
                    // earlier entries still finish.
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        Log.e("Error.Response",error.getMessage()+"------------------");
                    }
                }
        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // The request body is a fixed JSON object, the same on every call.
                String data = "{\"request_type\":\"get_all_items\"}";
                byte[] body = null;
                try {
                    body = data.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }

                return body;
            }
        };
        queue.add(putRequest);

    }





    /**
     * The task is an inner class, so it uses the service's context and updates the shared
     * counters.
     */
    public class DownloadVideo extends AsyncTask<Void,Void,Void> {

        ContentDTO dto;
        com.squareup.okhttp.Response response = null;
        Byte[] bytes;
        String url,name;

        public DownloadVideo(ContentDTO dto) {
            this.dto=dto;
        }

        @Override
        protected Void doInBackground(Void... params) {
            url = dto.getUrl().replace("videos+and+sounds","android").replace(".mov",".mp4").replace("http://","https://");
            Log.e("Url",url);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();


            try {
                response = client.newCall(request).execute();
                // A non-2xx status is turned into an IOException so the catch below removes any
                // file for this video.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                // The whole response body is read into memory and then written to the same name
                // that onPostExecute checks.
                try (FileOutputStream outputStream = getApplicationContext().openFileOutput(dto.getContent_name()+ ".mp4", Context.MODE_WORLD_READABLE)) {
                    outputStream.write(response.body().bytes());
                }
            } catch (IOException e) {
                // A failed read or write leaves an empty or partial file, which onPostExecute would count
                getApplicationContext().deleteFile(dto.getContent_name() + ".mp4");
                Log.e("Message--",String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The file's existence is the only success signal, because a failure in doInBackground
            // deletes it.
            File file = getApplicationContext().getFileStreamPath(dto.getContent_name() + ".mp4");

            if (file.exists()){
                Log.w("name----",dto.getContent_name()+" downloadcomplete");
                // This counts the finished download; if the count is already full, the progress
                // text is hidden instead.
                if(size<totalSize){
                    size=size+1;
                }
                else if (Utils.act instanceof HomeScreen) {
                    HomeScreen ac = (HomeScreen) Utils.act;
                    ac.txt.setVisibility(View.GONE);
                }
                if (Utils.act instanceof HomeScreen) {
                    HomeScreen ac = (HomeScreen) Utils.act;
                    // The displayed total is totalSize minus one, so four of five finished shows
                    // "4/4".
                    ac.setText(size+"/"+(totalSize-1));
                }


            }
            else {
                Log.w("name----",dto.getContent_name()+"  not Downloading...");
            }
            // This repeats the hide so the text also goes away when this download made the count
            // reach totalSize.
            if(size==totalSize){
                if (Utils.act instanceof HomeScreen) {
                    HomeScreen ac = (HomeScreen) Utils.act;
                    ac.txt.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The copy is done in 1024-byte chunks. If both paths are the same, it returns true without
     * copying, so true means either copied or already the same file.
     */
    private boolean copyFile(File src, File dst) throws IOException {
        // copy a file to another
        if (!src.getAbsolutePath().equals(dst.getAbsolutePath()))
        {
            InputStream is = new FileInputStream(src);
            OutputStream os = new FileOutputStream(dst);
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff)) > 0)
            {
                os.write(buff, 0, len);
            }
            is.close();
            os.close();
            return true;
        }
        return true;
    }

}
