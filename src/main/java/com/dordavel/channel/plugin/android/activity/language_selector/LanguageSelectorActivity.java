/*
 * Builds a screen from code: an exit bar, an error text and a single-choice list of the service's
 * languages. Creating the screen starts the language fetch. `setLanguages` fills the list and
 * checks the current settings language. A tap on a row sends the new language to the user API,
 * updates the user and settings stores, and closes the screen. Every request's binder is kept
 * until `onDestroy` unbinds them all.
 */
package com.dordavel.channel.plugin.android.activity.language_selector;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.activity.base.navigation.OnGlobalNavigationButtonClickListener;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.global.ApiCall;
import com.dordavel.channel.plugin.android.model.rest.Language;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.channel.plugin.android.store.SettingsStore;
import io.channel.plugin.android.store.UserStore;
import io.channel.plugin.android.view.base.ChLinearLayout;

// Lists the languages the service offers; picking one sets the user's language
public class LanguageSelectorActivity extends AppCompatActivity implements OnGlobalNavigationButtonClickListener {

    /**
     * Every request started here is collected so that `onDestroy` can stop it.
     */
    private final List<Binder> binders = new ArrayList<>();

    /**
     * This holds the same order as the adapter's names, so a list position indexes straight into
     * it.
     */
    private final List<Language> languages = new ArrayList<>();

    private ListView listLanguages;

    private ChTextView textError;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GlobalNavigation globalNavigation = new GlobalNavigation(this);
        globalNavigation.addButton(GlobalNavigation.Button.EXIT);
        globalNavigation.setButtonClickListener(this);

        listLanguages = new ListView(this);
        listLanguages.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The tapped position is used as an index into languages, which relies on that shared
        // order.
        listLanguages.setOnItemClickListener((parent, view, position, id) -> selectLanguage(languages.get(position)));

        // 16 dp is converted to pixels, so the error text's padding scales with screen density.
        int padding = (int) Utils.dpToPx(this, 16f);
        textError = new ChTextView(this);
        textError.setGravity(Gravity.CENTER);
        textError.setPadding(padding, padding, padding, padding);
        textError.setTextKey("ch.error.default.title");
        // The error text stays hidden unless the fetch fails.
        textError.setVisibility(View.GONE);

        ChLinearLayout root = new ChLinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(globalNavigation, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(textError, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The list takes the remaining height below the bar and the error text.
        root.addView(listLanguages, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);

        // A failed fetch shows the error text and leaves the list empty.
        binders.add(
                new ApiCall<>(Api.getApi().getAvailableLanguages())
                        .onError(throwable -> textError.setVisibility(View.VISIBLE))
                        .call(this::setLanguages)
        );
    }

    private void setLanguages(@NonNull List<Language> languages) {
        // The contents are replaced rather than appended, so a second call does not duplicate
        // rows.
        this.languages.clear();
        this.languages.addAll(languages);

        List<String> names = new ArrayList<>();
        for (Language language : languages) {
            names.add(language.getName());
        }
        // The single-choice row layout draws the check that setItemChecked sets.
        listLanguages.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));

        // When no row's code matches the current setting, no row is checked.
        String currentCode = SettingsStore.get().getLanguage().get().toString();
        for (int i = 0; i < languages.size(); i++) {
            if (currentCode.equals(languages.get(i).getCode())) {
                listLanguages.setItemChecked(i, true);
            }
        }
    }

    private void selectLanguage(@NonNull Language language) {
        // Each tap adds another binder, so several quick taps can send several updates.
        binders.add(
                Api.updateUser(Collections.<String, Object>singletonMap("language", language.getCode()))
                        .call(user -> {
                            UserStore.get().getUser().set(user);
                            for (com.dordavel.channel.plugin.android.open.option.Language option
                                    : com.dordavel.channel.plugin.android.open.option.Language.values()) {
                                // The settings language is set only for the option whose
                                // `toString` equals the chosen code. With no such option, the
                                // user's language changes but the settings keep their old value.
                                if (option.toString().equals(language.getCode())) {
                                    SettingsStore.get().getLanguage().set(option);
                                }
                            }
                            // The screen closes only after a successful update. No error handler
                            // is set, so a failure leaves the screen open.
                            finish();
                        })
        );
    }

    @Override
    public void onCloseButtonClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Every pending request is unbound before the activity goes away.
        for (Binder binder : binders) {
            binder.unbind();
        }
        binders.clear();
        super.onDestroy();
    }
}
