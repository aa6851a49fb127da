/*
 * Holds the optional speech bubble attached to a tab. Gson fills it from the speech_bubble object,
 * and it stays null when that key is absent.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Android独自のタブ拡張機能
 *
 */
public class TabPop {

    @SerializedName("speech_bubble")
    @Expose
    private SpeechBubble speechBubble;

    /**
     * 吹き出し（スプラッシュ完了時・音声コマンド受取時）
     *
     * @return
     */
    public SpeechBubble getSpeechBubble() {
        return speechBubble;
    }

    /**
     * 吹き出し（スプラッシュ完了時・音声コマンド受取時）
     *
     * @param speechBubble
     */
    public void setSpeechBubble(SpeechBubble speechBubble) {
        this.speechBubble = speechBubble;
    }

}
