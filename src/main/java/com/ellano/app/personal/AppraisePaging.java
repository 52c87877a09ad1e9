package com.ellano.app.personal;

/**
 * Contract of the nickname page: the results of saving a new nickname.
 */
public interface AppraisePaging {

    interface ModifyNickView {
        /**
         * The nickname as the server saved it.
         */
        void onSaveSuccess(String nick);

        /**
         * The server message, which may be empty.
         */
        void onSaveFailed(String message);
    }
}
