package lib.shared.base.config;

import client.sdk.ui.base.Strings;

/**
 * The public key that card details are encrypted with before they are sent.
 */
public final class EncryptionKeySetting implements ConfigReader.StringSetting {

    @Override
    public int getResId() {
        // The key comes from a string resource, so each build may set its own.
        return Strings.levelup_card_encryption_public_key;
    }
}
