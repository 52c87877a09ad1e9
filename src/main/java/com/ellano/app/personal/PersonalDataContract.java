package com.ellano.app.personal;

/**
 * Contract of the personal data page: the results of changing the avatar, sex and birthday.
 * Each failure carries the server message, which may be empty.
 */
public interface PersonalDataContract {

    interface PersonalDataView {
        /**
         * The new avatar's full image URL.
         */
        void onAvatarUpdated(String avatarUrl);

        void onAvatarUpdateFailed(String message);

        /**
         * The sex as saved: "0" or "1".
         */
        void onSexUpdated(String sex);

        void onSexUpdateFailed(String message);

        /**
         * The birthday as saved, yyyy-MM-dd.
         */
        void onBirthdayUpdated(String birthday);

        void onBirthdayUpdateFailed(String message);
    }
}
