package com.zaldetor.customanttasks;

import com.zaldetor.service.PsxServiceLocator;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ResourceBundle;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Encrypts and decrypts the passwords the application stores: user passwords in psx_user_defn_t and
 * the DataSource password of the container. The cipher is deterministic, so the same text always
 * gives the same hex string, and that string decrypts back to the text. The key is the setting
 * zaldetor.app.encryptionkey of PsxApplicationConfig.
 */
public class StringEncrypter {

	private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

	private static final SecretKeySpec KEY = new SecretKeySpec(ResourceBundle.getBundle(PsxServiceLocator.PSX_APPCONFIG_PROPS)
			.getString("zaldetor.app.encryptionkey").getBytes(StandardCharsets.UTF_8), "AES");

	public static String encrypt(String text) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, KEY);
		return Hex.encodeHexString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decrypt(String hexText) throws DecoderException {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, KEY);
			return new String(cipher.doFinal(Hex.decodeHex(hexText.toCharArray())), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new DecoderException(e.getMessage(), e);
		}
	}
}
