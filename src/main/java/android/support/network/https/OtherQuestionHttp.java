/*
 * Files a free-text question about a source item by posting OTHER_QUEST with souceNum, souceType
 * and memberId from ShareUtils.getMemberInfo(). The text is posted as reViewTxt after a fixed
 * bracketed prefix, so a null text still sends the prefix followed by "null".
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class OtherQuestionHttp extends CMDHttp<String> {

    public void otherQuest(String souceNum, String text, String souceType) {

        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.OTHER_QUEST))
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .addPostParams("souceNum", souceNum)
                .addPostParams("reViewTxt", "[其他疑问]" + text)
                .addPostParams("souceType", souceType)
                .commit();

    }

}
