/*
 * Writes the fragment's two @State long fields into a Bundle under their field names and reads
 * them back on restore. The keys in save and restore must match each other, and they match the
 * field names.
 */
package com.tordaria.zabava.ui.accountsettings.change.view

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

public class `AccountSettingsChangeFragment$$StateSaver`<T : AccountSettingsChangeFragment> : Injector.Object<T>() {
	private companion object {
			/**
			 * Stays empty because both saved values are plain longs that need no custom bundler.
			 */
			private val BUNDLERS : HashMap<String, Bundler<*>> = HashMap()

			private val HELPER = InjectionHelper("com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment\$\$StateSaver", BUNDLERS)

	}

	override fun restore(target: T, state: Bundle) {
			HELPER.apply {
					target.millisUntilEnableRedoAction = getLong(state, "millisUntilEnableRedoAction")
					target.timeOfFragmentDestroyingInMillis = getLong(state, "timeOfFragmentDestroyingInMillis")
			}
	}

	override fun save(target: T, state: Bundle) {
			HELPER.apply {
					putLong(state, "millisUntilEnableRedoAction", target.millisUntilEnableRedoAction)
					putLong(state, "timeOfFragmentDestroyingInMillis", target.timeOfFragmentDestroyingInMillis)
			}
	}

}
