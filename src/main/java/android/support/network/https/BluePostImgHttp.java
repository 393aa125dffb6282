/*
 * Sends the POST_BLUE_IMG_CMD command with four image strings, img1 to img4, through the inherited
 * Builder; unlike most sibling requests, it sets no url() of its own.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class BluePostImgHttp extends CMDHttp<String> {


    public void bluePostImg(String img1,String img2,String img3,String img4) {
        new Builder()
                .addPostParams("cmd", String.valueOf(Command.POST_BLUE_IMG_CMD))
                .addPostParams("img1", img1)
                .addPostParams("img2", img2)
                .addPostParams("img3", img3)
                .addPostParams("img4", img4)
                .commit();
    }

}
