/*
 * Bundles five collaborators that are passed in once at construction and exposed as public final
 * fields, with no null checks. The field names do not follow the types: accountApi is a
 * ResourceResolver, resourceManager a NotificationApi, errorFormatter an AuthApi, router
 * RxSchedulers and analytics an ErrorMessageResolver.
 */
package account.settings.model;

import auth.AuthApi;

import notification.api.NotificationApi;

import schedulers.RxSchedulers;

import app.ui.support.ErrorMessageResolver;

import app.util4.ResourceResolver;

public final class AccountSettingsDependencies {
    public final ResourceResolver accountApi;
    public final NotificationApi resourceManager;
    public final AuthApi errorFormatter;
    public final RxSchedulers router;
    public final ErrorMessageResolver analytics;
    
    public AccountSettingsDependencies(final ResourceResolver accountApi, final NotificationApi resourceManager, final AuthApi errorFormatter, final RxSchedulers router, final ErrorMessageResolver analytics) {
        this.accountApi = accountApi;
        this.resourceManager = resourceManager;
        this.errorFormatter = errorFormatter;
        this.router = router;
        this.analytics = analytics;
    }
}
