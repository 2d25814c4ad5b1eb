/*
 * Registers the fragment's single presenter field with Moxy and supplies its instance. Instead of
 * building a new presenter, providePresenter reuses the instance already injected into the
 * fragment and first gives it default screen analytics data. bind then writes the presenter Moxy
 * keeps back into the same field.
 */
package com.tordaria.zabava.ui.purchase.info.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.purchase.info.presenter.AccountInfoPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.tw.R

class `AccountInfoFragment$$PresentersBinder` : PresenterBinder<AccountInfoFragment>() {

    /**
     * Capacity 1 matches the one presenter field that is declared.
     */
    override fun getPresenterFields() = ArrayList<PresenterField<in AccountInfoFragment>>(1).apply {
        add(AccountInfoPresenterField())
    }

    inner class AccountInfoPresenterField : PresenterField<AccountInfoFragment>(
        "presenter",
        null,
        AccountInfoPresenter::class.java
    ) {

        override fun bind(target: AccountInfoFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AccountInfoPresenter
        }

        override fun providePresenter(target: AccountInfoFragment): MvpPresenter<*> {
            // Reads a lateinit field, so this throws if the fragment's injection has not run yet.
            return target.presenter.apply {
                defaultScreenAnalytic = ScreenAnalyticData.ScreenData(
                    AnalyticScreenLabelTypes.ADDITIONAL,
                    target.getString(R.string.accoint_info_actions_title),
                    "user/account_summary"
                )
            }
        }
    }
}
