/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding through the Bouncy Castle
 * provider. Both methods create that provider lazily in the shared field and register it before
 * asking for the cipher. encrypt emits lowercase hex of the ciphertext, and decrypt expects that
 * hex back; both take the key and IV as strings turned into bytes. Any failure in either method is
 * caught and returned as null.
 */
package cn.misatix.libcommon.utils

import androidx.annotation.Keep
import com.blankj.utilcode.util.ConvertUtils
import java.nio.charset.Charset
import java.security.Key
import java.security.Security
import java.util.Arrays
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.jce.provider.BouncyCastleProvider

/*
 * AesCipher 字符串加密解密。
 * */
@Keep
@Suppress("UNUSED")
object AesCipher {

    val TAG = "打印--AES"

    /**
     * Created on first use by either method. Security.addProvider adds no second copy once a
     * provider with the same name is installed, so calling it on every call does not stack
     * providers.
     */
    var provider: BouncyCastleProvider? = null

    /**
     * 对密文进行解密
     * @param content 要解密的密文
     * @return 解密后的内容
     */
    fun decrypt(content: String, encodeRules: String?, ivParameter: String): String? {
        try {
            if (provider == null) {
                provider = BouncyCastleProvider()
            }
            if (encodeRules == null) {
                return null
            }
            // The length counts characters. Unlike encrypt, no zero padding happens here, so any
            // key string whose length isn't 16 yields null.
            if (encodeRules.length != 16) {
                return null
            }
            val encodeRules = encodeRules.toByteArray(Charset.forName("UTF-8"))

            Security.addProvider(provider)
            val key = SecretKeySpec(encodeRules, "AES")
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC")
            // The IV must come to 16 bytes for CBC; any other length makes init throw, which the
            // outer catch turns into null.
            val iv = ivParameter.toByteArray()
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            try {
                // Content is expected as the hex that encrypt writes; decode or
                // padding errors return null instead of throwing.
                val btext = ConvertUtils.hexString2Bytes(content)
                val bt = btext.size
                val original = cipher.doFinal(btext)
                val originalString = String(original, Charset.forName("UTF-8"))
                return originalString
            } catch (e: Exception) {
                return null
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 对内容进行加密
     * @param content 要加密的内容
     * @param encodeRules 加密的 key
     * @return 加密结果
     */
    fun encrypt(content: String, encodeRules: String, ivParameter: String): String? {
        if (provider == null) {
            provider = BouncyCastleProvider()
        }
        try {
            var keyByte: ByteArray? = encodeRules.toByteArray(Charset.forName("UTF-8"))
            // 如果密钥长度不是16的倍数，那么就用0补足
            if (keyByte!!.size % 16 != 0) {
                var int = 1
                if (keyByte.size % 16 == 0) {
                    int = 0
                }
                val temp = ByteArray((keyByte.size / 16 + int) * 16)
                Arrays.fill(temp, 0.toByte())
                System.arraycopy(keyByte, 0, temp, 0, keyByte.size)
                keyByte = temp
            }
            Security.addProvider(provider)
            val skeySpec: Key = SecretKeySpec(keyByte, "AES")
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC")
            val iv = ivParameter.toByteArray()
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(iv))
            val byteContent = content.toByteArray()
            val hex: String = ConvertUtils.bytes2HexString(cipher.doFinal(byteContent))
            var encryptString = hex.lowercase(Locale.getDefault())
            return encryptString
        } catch (e: Exception) {
            return null
        }
    }

}
