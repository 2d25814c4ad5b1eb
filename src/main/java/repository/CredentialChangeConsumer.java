package repository;

import io.reactivex.functions.Consumer;

/**
 * After a phone number or e-mail address was changed on the server, passes the new value to the
 * repository's stream of that credential.
 */
public final class CredentialChangeConsumer implements Consumer<Object> {
    public final AccountCredentialRepository repository;
    public final String value;
    public final boolean isEmail;

    public CredentialChangeConsumer(AccountCredentialRepository repository, String value, boolean isEmail) {
        this.repository = repository;
        this.value = value;
        this.isEmail = isEmail;
    }

    @Override
    public void accept(Object response) {
        if (this.isEmail) {
            this.repository.emailSubject.onNext(this.value);
        } else {
            this.repository.phoneSubject.onNext(this.value);
        }
    }
}
