/*
 * Holds the speech-bubble settings that Gson reads from the app-info JSON. Each field is bound to
 * its snake_case key through @SerializedName and is marked @Expose, so Gson reads and writes it
 * when it is set to honour that annotation. Text fields and image fields sit side by side, and the
 * class does not check how they relate to contents_type or to each other. The accessors only read
 * and replace the stored values.
 */
package it.teltarex.common.model.api.app_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 吹き出し設定
 */
public class SpeechBubble {
    // 表示種別 text/image
    @SerializedName("contents_type")
    @Expose
    private String contentsType;

    // 選択を受け取って閉じるか否か
    @SerializedName("end_on_selected")
    @Expose
    private boolean endOnSelected;

    // 自動で閉じるまでの時間
    @SerializedName("timeout_duration")
    @Expose
    private Integer timeoutDuration;

    // 幅サイズ種別 match_parent/wrap_contents
    @SerializedName("width_type")
    @Expose
    private String widthType;

    // 形種別 rectangle/robot/speech_bubble/slide/diamond
    // 四角/ロボット型（音声コマンド時利用）/フキダシ型/縦長（スライド型）/ダイヤモンド型
    @SerializedName("shape_type")
    @Expose
    private String shapeType;

    // テキスト
    @SerializedName("text")
    @Expose
    private String text;

    // 画像URL
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    /**
     * Image width as decoded. Because the field is a primitive int, it stays 0 when the JSON has
     * no image_width key, so a stored 0 cannot be told apart from an absent value.
     */
    @SerializedName("image_width")
    @Expose
    private int imageWidth;
    /**
     * Like imageWidth, this reads 0 when image_height is missing from the JSON.
     */
    @SerializedName("image_height")
    @Expose
    private int imageHeight;

    // ティントカラー
    @SerializedName("tint_color")
    @Expose
    private String tintColor;

    // ボーダー色
    @SerializedName("border_color")
    @Expose
    private String borderColor;

    // テキスト色
    @SerializedName("text_color")
    @Expose
    private String textColor;

    /**
     * 表示種別 text/image
     *
     * @return
     */
    public String getContentsType() {
        // Returns the raw string unchanged. Nothing here limits it to text or image, so callers
        // must handle other values and null.
        return contentsType;
    }

    /**
     * 表示種別 text/image
     *
     * @param contentsType
     */
    public void setContentsType(String contentsType) {
        this.contentsType = contentsType;
    }

    /**
     * 選択を受け取って閉じるか否か
     *
     * @return
     */
    public boolean getEndOnSelected() {
        // Returns false when end_on_selected was absent, because the field is a primitive boolean
        // with no other default.
        return endOnSelected;
    }

    /**
     * 選択を受け取って閉じるか否か
     *
     * @param endOnSelected
     */
    public void setEndOnSelected(boolean endOnSelected) {
        this.endOnSelected = endOnSelected;
    }

    /**
     * 自動で閉じるまでの時間
     *
     * @return
     */
    public Integer getTimeoutDuration() {
        // Null when timeout_duration was absent or was JSON null. Unboxing the result into an int
        // without a null check throws NullPointerException.
        return timeoutDuration;
    }

    /**
     * 自動で閉じるまでの時間
     *
     * @param timeoutDuration
     */
    public void setTimeoutDuration(Integer timeoutDuration) {
        this.timeoutDuration = timeoutDuration;
    }

    /**
     * 幅サイズ種別 match_parent/wrap_contents
     *
     * @return
     */
    public String getWidthType() {
        return widthType;
    }

    /**
     * 幅サイズ種別 match_parent/wrap_contents
     *
     * @param widthType
     */
    public void setWidthType(String widthType) {
        this.widthType = widthType;
    }

    /**
     * 形種別 rectangle/robot/speech_bubble/slide/diamond
     * 四角/ロボット型（音声コマンド時利用）/フキダシ型/縦長（スライド型）/ダイヤモンド型
     *
     * @return
     */
    public String getShapeType() {
        // Returns the raw shape string, or null if the key was absent. No check ties it to the
        // listed shapes.
        return shapeType;
    }

    /**
     * 形種別 rectangle/robot/speech_bubble/slide/diamond
     * 四角/ロボット型（音声コマンド時利用）/フキダシ型/縦長（スライド型）/ダイヤモンド型
     *
     * @param shapeType
     */
    public void setShapeType(String shapeType) {
        this.shapeType = shapeType;
    }

    /**
     * テキスト
     *
     * @return
     */
    public String getText() {
        return text;
    }

    /**
     * テキスト
     *
     * @param text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 画像URL
     *
     * @return
     */
    public String getImageUrl() {
        // Null when image_url was not sent. The value is kept exactly as the JSON gave it.
        return imageUrl;
    }

    /**
     * 画像URL
     *
     * @param imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 画像サイズ横
     *
     * @return
     */
    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * 画像サイズ横
     *
     * @param imageWidth
     */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * 画像サイズ縦
     *
     * @return
     */
    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * 画像サイズ縦
     *
     * @param imageHeight
     */
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * ティントカラー
     *
     * @return
     */
    public String getTintColor() {
        // The colour is kept as the raw JSON string, and nothing here parses or checks its format.
        return tintColor;
    }

    /**
     * ティントカラー
     *
     * @param tintColor
     */
    public void setTintColor(String tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * ボーダー色
     *
     * @return
     */
    public String getBorderColor() {
        // Like the tint colour, this is an unparsed string that may be null.
        return borderColor;
    }

    /**
     * ボーダー色
     *
     * @param borderColor
     */
    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * テキスト色
     *
     * @return
     */
    public String getTextColor() {
        // Unparsed string. It is null when text_color is absent.
        return textColor;
    }

    /**
     * テキスト色
     *
     * @param textColor
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

}
