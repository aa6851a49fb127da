package com.dordavel.channel.plugin.android.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dordavel.channel.plugin.android.open.option.Language;

import java.util.HashMap;
import java.util.Map;

public class ResUtils {

    private static final Map<String, String> texts = new HashMap<>();

    static {
        texts.put("ch.alf.input_placeholder", "Ask AI anything");
        texts.put("ch.alf.now_operating", "AI is answering right away");
        texts.put("ch.chat.expect_response_delay.delayed.short", "Usually replies within a day");
        texts.put("ch.chat.expect_response_delay.instant.short", "Usually replies instantly");
        texts.put("ch.chat.expect_response_delay.normal.short", "Usually replies within a few hours");
        texts.put("ch.chat.expect_response_delay.out_of_working.detail", "See operating hours");
        texts.put("ch.chat.menu.leave", "Leave");
        texts.put("ch.chat.menu.leave_chat", "Leave chat");
        texts.put("ch.chat.menu.leave_chat.content", "Leave this chat? The conversation will no longer be shown.");
        texts.put("ch.chat.message.form.question", "Question: %s");
        texts.put("ch.chat.message.form.submitted", "Form submitted");
        texts.put("ch.chat.start_new_chat", "New chat");
        texts.put("ch.chat_list_card.button.more", "More");
        texts.put("ch.command.action.toast.temporary_error", "A temporary error occurred. Please try again.");
        texts.put("ch.command_input.placeholder.add_optional_parameters", "Add optional parameters");
        texts.put("ch.command_input.placeholder.add_required_parameters", "Add required parameters");
        texts.put("ch.command_input.placeholder.execute_with_button", "Press the button to run");
        texts.put("ch.command_input.toast.typing_attempt", "Enter the values in the parameter fields");
        texts.put("ch.common.cancel", "Cancel");
        texts.put("ch.common.no", "No");
        texts.put("ch.common.yes", "Yes");
        texts.put("ch.contact", "Add your contact information");
        texts.put("ch.error.channel_unavailable.title", "This channel is not available.");
        texts.put("ch.error.default.title", "Something went wrong.");
        texts.put("ch.error.description", "Please try again in a moment.");
        texts.put("ch.error.not_supported.title", "This version is not supported.");
        texts.put("ch.error.server.description", "Please try again later.");
        texts.put("ch.error.server.title", "The service is temporarily unavailable.");
        texts.put("ch.error.unavailable.description", "You can't access this page.");
        texts.put("ch.language_conversion.action", "Change");
        texts.put("ch.language_conversion.complete", "The chat language was changed to {to}.");
        texts.put("ch.language_conversion.suggestion", "Change the chat language from {from} to {to}?");
        texts.put("ch.message_input.placeholder", "Write a message");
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
        texts.put("ch.popup.alt_text.files", "Sent %d files.");
        texts.put("ch.popup.question", "Please answer the question.");
        texts.put("ch.popup.question_count", "Please answer %d questions.");
        texts.put("ch.profile_form.email", "E-mail");
        texts.put("ch.profile_form.mobile_number", "Mobile number");
        texts.put("ch.response_status.away_active", "Away at the moment");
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
        texts.put("ch.unread.count", "Mark %s as read");
        texts.put("ch.working_time.always_open", "Always open");
        texts.put("ch.working_time.out_of_office", "Out of office");
    }

    public static String getString(String key) {
        String text = texts.get(key);
        return text != null ? text : key;
    }

    public static String getString(Context context, String key) {
        return getString(key);
    }

    public static String getString(Context context, @Nullable Language language, String key) {
        return getString(key);
    }

    public static String getUnknown(Context context) {
        return getString(context, "ch.unknown");
    }

    public static int getDimen(Context context, @DimenRes int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int getColor(Context context, @ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int getThemedColor(Context context, @ColorRes int resId) {
        return getColor(context, resId);
    }
}
