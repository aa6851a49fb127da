/*
 * Supplies UI texts from three in-memory tables: an English one and one each for Japanese and
 * Korean, all keyed by the same "ch." keys. `getString` picks the table for the requested
 * language, or for the settings language when none is given. It then falls back to the English
 * table, and finally to the key itself. The remaining methods are thin wrappers over `Context`
 * resources and `ContextCompat`. Static initializers fill the tables once, when the class loads,
 * and nothing here writes to them afterwards.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dordavel.channel.plugin.android.open.option.Language;

import java.util.HashMap;
import java.util.Map;

import io.channel.plugin.android.store.SettingsStore;

public class ResUtils {

    /**
     * The English table. It serves every `Language` other than Japanese and Korean, and it is the
     * fallback for any key the other two tables lack.
     */
    private static final Map<String, String> texts = new HashMap<>();

    // the texts in the other languages of Language; a key missing there is said in English
    private static final Map<String, String> japanese = new HashMap<>();
    /**
     * Filled with the same keys as texts, line for line, so a key added to texts but not here is
     * shown in English.
     */
    private static final Map<String, String> korean = new HashMap<>();

    static {
        // Static blocks run in textual order after the map fields are created, so all three tables
        // are full before `getString` can run.
        texts.put("ch.alf.input_placeholder", "Ask AI anything");
        texts.put("ch.alf.now_operating", "AI is answering right away");
        // The three ".short" reply-delay texts belong together: adding a new delay level needs a
        // key here and in both other tables.
        texts.put("ch.chat.expect_response_delay.delayed.short", "Usually replies within a day");
        texts.put("ch.chat.expect_response_delay.instant.short", "Usually replies instantly");
        texts.put("ch.chat.expect_response_delay.normal.short", "Usually replies within a few hours");
        texts.put("ch.chat.expect_response_delay.out_of_working.detail", "See operating hours");
        texts.put("ch.chat.menu.leave", "Leave");
        texts.put("ch.chat.menu.leave_chat", "Leave chat");
        // A single sentence that holds both the question and its consequence.
        texts.put("ch.chat.menu.leave_chat.content", "Leave this chat? The conversation will no longer be shown.");
        // The %s is returned unfilled. `getString` does no formatting, so the caller must format
        // the text before showing it.
        texts.put("ch.chat.message.form.question", "Question: %s");
        texts.put("ch.chat.message.form.submitted", "Form submitted");
        texts.put("ch.chat.start_new_chat", "New chat");
        texts.put("ch.chat_list_card.button.more", "More");
        // Shown after a failed command action.
        texts.put("ch.command.action.toast.temporary_error", "A temporary error occurred. Please try again.");
        texts.put("ch.command_input.placeholder.add_optional_parameters", "Add optional parameters");
        texts.put("ch.command_input.placeholder.add_required_parameters", "Add required parameters");
        texts.put("ch.command_input.placeholder.execute_with_button", "Press the button to run");
        texts.put("ch.command_input.toast.typing_attempt", "Enter the values in the parameter fields");
        texts.put("ch.common.attach", "Attach");
        texts.put("ch.common.cancel", "Cancel");
        texts.put("ch.common.chat", "Chat");
        texts.put("ch.common.close", "Close");
        texts.put("ch.common.command", "Commands");
        texts.put("ch.common.no", "No");
        texts.put("ch.common.refresh", "Refresh");
        texts.put("ch.common.retry", "Retry");
        texts.put("ch.common.run", "Run");
        texts.put("ch.common.send", "Send");
        texts.put("ch.common.sound", "Sound");
        texts.put("ch.common.start_chat", "Start chat");
        texts.put("ch.common.status", "Status");
        texts.put("ch.common.yes", "Yes");
        texts.put("ch.contact", "Add your contact information");
        texts.put("ch.error.channel_unavailable.title", "This channel is not available.");
        // The language selector shows this text when its fetch fails.
        texts.put("ch.error.default.title", "Something went wrong.");
        texts.put("ch.error.description", "Please try again in a moment.");
        texts.put("ch.error.not_supported.title", "This version is not supported.");
        texts.put("ch.error.server.description", "Please try again later.");
        texts.put("ch.error.server.title", "The service is temporarily unavailable.");
        texts.put("ch.error.unavailable.description", "You can't access this page.");
        texts.put("ch.language_conversion.action", "Change");
        // {to} is a named placeholder, not a format specifier. `String.format` would leave it as
        // it is, so it has to be replaced by name.
        texts.put("ch.language_conversion.complete", "The chat language was changed to {to}.");
        // This text holds two named placeholders, {from} and {to}.
        texts.put("ch.language_conversion.suggestion", "Change the chat language from {from} to {to}?");
        texts.put("ch.message_input.placeholder", "Write a message");
        // The four call-state texts share the "ch.message_meet.state." prefix, so a new call state
        // needs its own key in all three tables.
        texts.put("ch.message_meet.state.ended", "Call ended");
        texts.put("ch.message_meet.state.invited", "Call invitation");
        texts.put("ch.message_meet.state.meeting", "On a call");
        texts.put("ch.message_meet.state.missed", "Missed call");
        texts.put("ch.message_stream.message.deleted_message", "This message was deleted.");
        texts.put("ch.messenger.fold", "Fold");
        texts.put("ch.new_chat_confirm.description", "You already have a chat in progress. Continue it or start a new chat?");
        texts.put("ch.new_chat_confirm.go_main_chat", "Go to the chat in progress");
        texts.put("ch.new_chat_confirm.title", "You have a chat in progress");
        texts.put("ch.popup.alt_text.file", "Sent a file.");
        // The plural form with a %d count; the singular text above has no placeholder.
        texts.put("ch.popup.alt_text.files", "Sent %d files.");
        texts.put("ch.popup.question", "Please answer the question.");
        // %d takes the number of questions, so it must be formatted with an integer.
        texts.put("ch.popup.question_count", "Please answer %d questions.");
        texts.put("ch.profile_form.email", "E-mail");
        texts.put("ch.profile_form.mobile_number", "Mobile number");
        texts.put("ch.response_status.away_active", "Away at the moment");
        // Two separate keys share the same English text, so changing one key's wording leaves the
        // other unchanged.
        texts.put("ch.response_status.out_of_office", "Out of office");
        texts.put("ch.settings.language", "Language");
        texts.put("ch.settings.sound_vibrate", "Sound and vibration");
        texts.put("ch.settings.subscribe.email.description", "You will no longer receive marketing e-mails.");
        texts.put("ch.settings.subscribe.mobile.description", "You will no longer receive marketing text messages.");
        texts.put("ch.settings.subscribe.modal", "Unsubscribe?");
        texts.put("ch.settings.translate_message", "Translate messages");
        texts.put("ch.settings.unsubscribe_email", "Unsubscribe from marketing e-mails");
        texts.put("ch.settings.unsubscribe_texting", "Unsubscribe from marketing texts");
        texts.put("ch.tab_title.lounge", "Home");
        texts.put("ch.tab_title.setting", "Settings");
        texts.put("ch.tab_title.user_chats", "Chats");
        texts.put("ch.unknown", "Unknown");
        // %s, not %d, so the count can be passed already formatted as a string.
        texts.put("ch.unread.count", "Mark %s as read");
        texts.put("ch.working_time.always_open", "Always open");
        texts.put("ch.working_time.out_of_office", "Out of office");
    }

    static {
        // The Japanese block runs second and reuses the English keys exactly.
        japanese.put("ch.alf.input_placeholder", "AIに何でも質問してください");
        japanese.put("ch.alf.now_operating", "AIがすぐに回答します");
        japanese.put("ch.chat.expect_response_delay.delayed.short", "通常1日以内に返信します");
        japanese.put("ch.chat.expect_response_delay.instant.short", "通常すぐに返信します");
        japanese.put("ch.chat.expect_response_delay.normal.short", "通常数時間以内に返信します");
        japanese.put("ch.chat.expect_response_delay.out_of_working.detail", "営業時間を見る");
        japanese.put("ch.chat.menu.leave", "退出");
        japanese.put("ch.chat.menu.leave_chat", "チャットを退出");
        japanese.put("ch.chat.menu.leave_chat.content", "このチャットを退出しますか？会話は表示されなくなります。");
        // The %s placeholder is kept, so the same formatting call works in every language.
        japanese.put("ch.chat.message.form.question", "質問: %s");
        japanese.put("ch.chat.message.form.submitted", "フォームを送信しました");
        japanese.put("ch.chat.start_new_chat", "新しいチャット");
        japanese.put("ch.chat_list_card.button.more", "もっと見る");
        japanese.put("ch.command.action.toast.temporary_error", "一時的なエラーが発生しました。もう一度お試しください。");
        japanese.put("ch.command_input.placeholder.add_optional_parameters", "任意のパラメータを追加");
        japanese.put("ch.command_input.placeholder.add_required_parameters", "必須のパラメータを追加");
        japanese.put("ch.command_input.placeholder.execute_with_button", "ボタンを押して実行");
        japanese.put("ch.command_input.toast.typing_attempt", "パラメータ欄に値を入力してください");
        japanese.put("ch.common.attach", "添付");
        japanese.put("ch.common.cancel", "キャンセル");
        japanese.put("ch.common.chat", "チャット");
        japanese.put("ch.common.close", "閉じる");
        japanese.put("ch.common.command", "コマンド");
        japanese.put("ch.common.no", "いいえ");
        japanese.put("ch.common.refresh", "更新");
        japanese.put("ch.common.retry", "再試行");
        japanese.put("ch.common.run", "実行");
        japanese.put("ch.common.send", "送信");
        japanese.put("ch.common.sound", "サウンド");
        japanese.put("ch.common.start_chat", "チャットを始める");
        japanese.put("ch.common.status", "状態");
        japanese.put("ch.common.yes", "はい");
        japanese.put("ch.contact", "連絡先を追加してください");
        japanese.put("ch.error.channel_unavailable.title", "このチャンネルは利用できません。");
        japanese.put("ch.error.default.title", "問題が発生しました。");
        japanese.put("ch.error.description", "しばらくしてからもう一度お試しください。");
        japanese.put("ch.error.not_supported.title", "このバージョンはサポートされていません。");
        japanese.put("ch.error.server.description", "後でもう一度お試しください。");
        japanese.put("ch.error.server.title", "サービスを一時的に利用できません。");
        japanese.put("ch.error.unavailable.description", "このページにはアクセスできません。");
        japanese.put("ch.language_conversion.action", "変更");
        // {to} sits at a different place in the translated sentence, which is why substitution
        // must go by name and not by position.
        japanese.put("ch.language_conversion.complete", "チャットの言語を{to}に変更しました。");
        japanese.put("ch.language_conversion.suggestion", "チャットの言語を{from}から{to}に変更しますか？");
        japanese.put("ch.message_input.placeholder", "メッセージを入力");
        japanese.put("ch.message_meet.state.ended", "通話終了");
        japanese.put("ch.message_meet.state.invited", "通話への招待");
        japanese.put("ch.message_meet.state.meeting", "通話中");
        japanese.put("ch.message_meet.state.missed", "不在着信");
        japanese.put("ch.message_stream.message.deleted_message", "このメッセージは削除されました。");
        japanese.put("ch.messenger.fold", "折りたたむ");
        japanese.put("ch.new_chat_confirm.description", "進行中のチャットがあります。続けますか？新しいチャットを始めますか？");
        japanese.put("ch.new_chat_confirm.go_main_chat", "進行中のチャットへ");
        japanese.put("ch.new_chat_confirm.title", "進行中のチャットがあります");
        japanese.put("ch.popup.alt_text.file", "ファイルを送信しました。");
        // The %d count stays in the translated text, so the same integer argument fills it.
        japanese.put("ch.popup.alt_text.files", "%d件のファイルを送信しました。");
        japanese.put("ch.popup.question", "質問に回答してください。");
        japanese.put("ch.popup.question_count", "%d件の質問に回答してください。");
        japanese.put("ch.profile_form.email", "メールアドレス");
        japanese.put("ch.profile_form.mobile_number", "携帯電話番号");
        japanese.put("ch.response_status.away_active", "ただいま離席中です");
        japanese.put("ch.response_status.out_of_office", "営業時間外");
        japanese.put("ch.settings.language", "言語");
        japanese.put("ch.settings.sound_vibrate", "サウンドとバイブレーション");
        japanese.put("ch.settings.subscribe.email.description", "マーケティングメールが届かなくなります。");
        japanese.put("ch.settings.subscribe.mobile.description", "マーケティングSMSが届かなくなります。");
        japanese.put("ch.settings.subscribe.modal", "配信を停止しますか？");
        japanese.put("ch.settings.translate_message", "メッセージを翻訳");
        japanese.put("ch.settings.unsubscribe_email", "マーケティングメールの配信を停止");
        japanese.put("ch.settings.unsubscribe_texting", "マーケティングSMSの配信を停止");
        japanese.put("ch.tab_title.lounge", "ホーム");
        japanese.put("ch.tab_title.setting", "設定");
        japanese.put("ch.tab_title.user_chats", "チャット");
        japanese.put("ch.unknown", "不明");
        // The %s placeholder is kept here too, matching the English text.
        japanese.put("ch.unread.count", "%s件を既読にする");
        japanese.put("ch.working_time.always_open", "常時対応");
        japanese.put("ch.working_time.out_of_office", "営業時間外");
    }

    static {
        // The Korean block runs last and fills the table declared beside japanese.
        korean.put("ch.alf.input_placeholder", "AI에게 무엇이든 물어보세요");
        korean.put("ch.alf.now_operating", "AI가 바로 답변합니다");
        korean.put("ch.chat.expect_response_delay.delayed.short", "보통 하루 안에 답변합니다");
        korean.put("ch.chat.expect_response_delay.instant.short", "보통 바로 답변합니다");
        korean.put("ch.chat.expect_response_delay.normal.short", "보통 몇 시간 안에 답변합니다");
        korean.put("ch.chat.expect_response_delay.out_of_working.detail", "운영시간 보기");
        korean.put("ch.chat.menu.leave", "나가기");
        korean.put("ch.chat.menu.leave_chat", "채팅 나가기");
        korean.put("ch.chat.menu.leave_chat.content", "이 채팅에서 나갈까요? 대화가 더 이상 표시되지 않습니다.");
        // The %s placeholder is kept, matching the English and Japanese texts.
        korean.put("ch.chat.message.form.question", "질문: %s");
        korean.put("ch.chat.message.form.submitted", "양식을 제출했습니다");
        korean.put("ch.chat.start_new_chat", "새 채팅");
        korean.put("ch.chat_list_card.button.more", "더보기");
        korean.put("ch.command.action.toast.temporary_error", "일시적인 오류가 발생했습니다. 다시 시도해 주세요.");
        korean.put("ch.command_input.placeholder.add_optional_parameters", "선택 파라미터 추가");
        korean.put("ch.command_input.placeholder.add_required_parameters", "필수 파라미터 추가");
        korean.put("ch.command_input.placeholder.execute_with_button", "버튼을 눌러 실행하세요");
        korean.put("ch.command_input.toast.typing_attempt", "파라미터 칸에 값을 입력해 주세요");
        korean.put("ch.common.attach", "첨부");
        korean.put("ch.common.cancel", "취소");
        korean.put("ch.common.chat", "채팅");
        korean.put("ch.common.close", "닫기");
        korean.put("ch.common.command", "명령어");
        korean.put("ch.common.no", "아니요");
        korean.put("ch.common.refresh", "새로고침");
        korean.put("ch.common.retry", "다시 시도");
        korean.put("ch.common.run", "실행");
        korean.put("ch.common.send", "전송");
        korean.put("ch.common.sound", "소리");
        korean.put("ch.common.start_chat", "채팅 시작");
        korean.put("ch.common.status", "상태");
        korean.put("ch.common.yes", "예");
        korean.put("ch.contact", "연락처를 추가해 주세요");
        korean.put("ch.error.channel_unavailable.title", "이 채널은 이용할 수 없습니다.");
        korean.put("ch.error.default.title", "문제가 발생했습니다.");
        korean.put("ch.error.description", "잠시 후 다시 시도해 주세요.");
        korean.put("ch.error.not_supported.title", "지원하지 않는 버전입니다.");
        korean.put("ch.error.server.description", "나중에 다시 시도해 주세요.");
        korean.put("ch.error.server.title", "서비스를 일시적으로 이용할 수 없습니다.");
        korean.put("ch.error.unavailable.description", "이 페이지에 접근할 수 없습니다.");
        korean.put("ch.language_conversion.action", "변경");
        // {to} sits inside the Korean sentence with text attached directly after it, so only the
        // placeholder itself may be replaced.
        korean.put("ch.language_conversion.complete", "채팅 언어를 {to}(으)로 변경했습니다.");
        // Both named placeholders are kept, in the same order as in the English text.
        korean.put("ch.language_conversion.suggestion", "채팅 언어를 {from}에서 {to}(으)로 변경할까요?");
        korean.put("ch.message_input.placeholder", "메시지를 입력하세요");
        korean.put("ch.message_meet.state.ended", "통화 종료");
        korean.put("ch.message_meet.state.invited", "통화 초대");
        korean.put("ch.message_meet.state.meeting", "통화 중");
        korean.put("ch.message_meet.state.missed", "부재중 통화");
        korean.put("ch.message_stream.message.deleted_message", "삭제된 메시지입니다.");
        korean.put("ch.messenger.fold", "접기");
        korean.put("ch.new_chat_confirm.description", "진행 중인 채팅이 있습니다. 이어서 대화할까요, 새 채팅을 시작할까요?");
        korean.put("ch.new_chat_confirm.go_main_chat", "진행 중인 채팅으로 이동");
        korean.put("ch.new_chat_confirm.title", "진행 중인 채팅이 있습니다");
        korean.put("ch.popup.alt_text.file", "파일을 보냈습니다.");
        // The %d count appears mid-sentence, so positional appending would not work.
        korean.put("ch.popup.alt_text.files", "파일 %d개를 보냈습니다.");
        korean.put("ch.popup.question", "질문에 답변해 주세요.");
        korean.put("ch.popup.question_count", "질문 %d개에 답변해 주세요.");
        korean.put("ch.profile_form.email", "이메일");
        korean.put("ch.profile_form.mobile_number", "휴대폰 번호");
        korean.put("ch.response_status.away_active", "지금은 자리를 비웠습니다");
        korean.put("ch.response_status.out_of_office", "운영시간 외");
        korean.put("ch.settings.language", "언어");
        korean.put("ch.settings.sound_vibrate", "소리 및 진동");
        korean.put("ch.settings.subscribe.email.description", "더 이상 마케팅 이메일을 받지 않습니다.");
        korean.put("ch.settings.subscribe.mobile.description", "더 이상 마케팅 문자를 받지 않습니다.");
        korean.put("ch.settings.subscribe.modal", "수신을 거부할까요?");
        korean.put("ch.settings.translate_message", "메시지 번역");
        korean.put("ch.settings.unsubscribe_email", "마케팅 이메일 수신 거부");
        korean.put("ch.settings.unsubscribe_texting", "마케팅 문자 수신 거부");
        korean.put("ch.tab_title.lounge", "홈");
        korean.put("ch.tab_title.setting", "설정");
        korean.put("ch.tab_title.user_chats", "채팅");
        korean.put("ch.unknown", "알 수 없음");
        // The %s placeholder is kept, so the caller's formatting applies here as well.
        korean.put("ch.unread.count", "%s개 읽음 처리");
        korean.put("ch.working_time.always_open", "항상 운영");
        korean.put("ch.working_time.out_of_office", "운영시간 외");
    }

    /**
     * No language is given here, so the settings language applies.
     */
    public static String getString(String key) {
        return getString(null, null, key);
    }

    public static String getString(Context context, String key) {
        return getString(context, null, key);
    }

    // in the language asked for, else in the messenger's
    public static String getString(Context context, @Nullable Language language, String key) {
        // An explicit language wins; otherwise the current settings value is read on each call.
        Language lang = language != null ? language : SettingsStore.get().getLanguage().get();
        // Only JAPANESE and KOREAN have their own tables; any other value reads the English table.
        String text = (lang == Language.JAPANESE ? japanese : lang == Language.KOREAN ? korean : texts).get(key);
        // Missing from the chosen table: a Japanese or Korean lookup of a key only in texts
        // returns the English text.
        if (text == null) {
            text = texts.get(key);
        }
        // A key found nowhere comes back as the key itself, so "ch.foo" returns "ch.foo" rather
        // than null.
        return text != null ? text : key;
    }

    /**
     * The "Unknown" label in the settings language.
     */
    public static String getUnknown(Context context) {
        return getString(context, "ch.unknown");
    }

    /**
     * `getDimensionPixelSize` converts the dimension to a whole number of pixels, rounded for the
     * screen density.
     */
    public static int getDimen(Context context, @DimenRes int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * `ContextCompat` resolves the color against the context's theme on API levels that support
     * it.
     */
    public static int getColor(Context context, @ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * This resolves exactly as `getColor` does.
     */
    public static int getThemedColor(Context context, @ColorRes int resId) {
        return getColor(context, resId);
    }
}
