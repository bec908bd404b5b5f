/*
 * Provides the singleton loader that UCGameSdk uses to get an ISdk, with DelegateSdkLoader as the
 * concrete instance created, plus helpers that subclasses use to stage asset files on disk.
 * copyAssetIfChanged reads a properties list of expected digests from the assets and compares it
 * with the digest of any file already on disk. It copies the asset only when the file is missing
 * or differs. computeMd5 and toHex produce the digest string being compared.
 */
package cn.uc.gamesdk.loader;

import android.app.Application;
import android.content.res.AssetManager;

import cn.uc.gamesdk.ISdk;
import cn.uc.gamesdk.log.LogManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Properties;

public abstract class SdkLoader {
	
    protected static final String assetKey = "";
    protected static final String apkName = "";
	
	private static final boolean enabled = false;
		
	protected static final String libFolder = "" + File.separator + "lib";
	
	private static final String listFileName = "list";
	
	private static final String logTag = SdkLoader.class.getSimpleName();
	
	public static final SdkLoader getInstance(){
		return InstanceHolder.INSTANCE;
	}
	
	/**
	 * Holder idiom: the DelegateSdkLoader is created once, on the first getInstance call.
	 */
	private static final class InstanceHolder{
		public static final SdkLoader INSTANCE = new DelegateSdkLoader();
	}
	
	protected SdkLoader(){
		
	}
	
	public abstract ISdk getSdk(Application application);

	/**
     * 拷贝Asset文件，已存在且MD5与list文件一致时不再拷贝
     */
    protected final boolean copyAssetIfChanged(AssetManager am,
            String srcPath, String dstPath, String key) {
        Properties listProps = new Properties();
        InputStream is = null;
        FileOutputStream os = null;
        // The list file sits in the same asset folder as the libraries and maps each file key to
        // its expected digest.
        String listFilePath = libFolder + File.separator + listFileName;
        try {
            is = am.open(listFilePath);
            listProps.load(is);
        } catch (IOException e) {
            LogManager.getInstance().e(logTag, "release", "list文件读取失败" , e,2);
            // Without a readable list nothing is copied, and the caller treats false as having no
            // library.
            return false;
        } finally {
            closeQuietly(is);
        }

        String assetMd5 = listProps.getProperty(key);
        // A key missing from the list, or with an empty value, also counts as failure, so only
        // listed files are ever staged.
        if (assetMd5 == null || "".equals(assetMd5)) {
            return false;
        }
        String libDstName = dstPath + File.separator + key;
        File libFile = new File(libDstName);
        if (libFile.exists()) {
            String libFileMD5 = computeMd5(libFile);
            // A match means the copy on disk is current, so copying is skipped.
            if (libFileMD5.equals(assetMd5)) {
                return true;
            } else {
                // A stale copy is removed before it is rewritten below.
                libFile.delete();
            }
        }

        File dstDir = new File(dstPath);
        if (!dstDir.exists())
            dstDir.mkdirs();

        String libAssetName = libFolder + File.separator + key;
        try {
            is = am.open(libAssetName);
            // append=false truncates any existing file, so the result holds only the asset's
            // bytes.
            os = new FileOutputStream(libDstName, false);

            int size = 0;
            byte[] buf = new byte[1024];
            // The loop runs while read returns a positive count; a count of 0 or -1 ends the copy.
            while ((size = is.read(buf)) > 0) {
                os.write(buf, 0, size);
            }
            return true;
        } catch (IOException e) {
            LogManager.getInstance().e(logTag, "release", "" , e,2);
            return false;
        } finally {
            // Output is closed before input, and each close swallows its own failure, so the other
            // stream is still closed.
            closeQuietly(os);
            closeQuietly(is);
        }
    }

    private final void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private final String computeMd5(File file) {

        // Stays null when the path is not a regular file or when any step of reading or digesting
        // throws.
        String value = null;
        if (file.isFile()) {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte buffer[] = new byte[1024];
            int len;
            try {
                digest = MessageDigest.getInstance("");
                in = new FileInputStream(file);
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                value = toHex(digest.digest());
            } catch (Exception e) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return value;
    }

    private final String toHex(byte[] md) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        char str[] = new char[md.length * 2];
        for (int i = 0; i < md.length; i++) {
            byte b = md[i];
            // Each byte becomes two lowercase hex characters, high nibble first: 0xA7 promotes to
            // int 0xFFFFFFA7, >>> 4 gives 0x0FFFFFFA, and & 0xf leaves 0xA, so the pair is 'a'
            // then '7'.
            str[2 * i] = hexDigits[b >>> 4 & 0xf];
            str[i * 2 + 1] = hexDigits[b & 0xf];
        }
        return new String(str);
    }    
}
