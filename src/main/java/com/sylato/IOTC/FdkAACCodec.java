/*
 * Wraps one native FDK AAC codec behind static methods and tracks whether its encoder and decoder
 * are set up in the initEnc and initDecode flags. The first getInstance call creates the lazily
 * built singleton and also sets up the decoder. The encoder must be set up with initMyEncoder
 * before encodeMyFrame does any work. Every entry point locks the singleton's monitor before it
 * reads or changes a flag, and the encode and decode calls return -1 while their side is not set
 * up. The exit methods release the native side and clear its flag, so a later init call can start
 * it again.
 */
package com.sylato.IOTC;

import com.eyedot.fdkaac.FDKCodec;
import com.sylato.util.LogHelper;

public class FdkAACCodec {

    /**
     * Volatile so that the unlocked null check in getInstance sees a fully published instance.
     */
    public  static volatile FdkAACCodec g_fdkAACCodec;

    private static final boolean FDKSELF = true;
    public static boolean initEnc = false;
    public static boolean initDecode = false;

    public static FdkAACCodec getInstance()
    {
        if(g_fdkAACCodec == null)
        {
            synchronized (FdkAACCodec.class)
            {
                if(g_fdkAACCodec == null)
                {
                    g_fdkAACCodec = new FdkAACCodec();

                    // Runs while the class lock is held; its own getInstance call finds the field
                    // already set and returns at once, so this does not recurse.
                    initMyDecoder();

                }
            }
        }
        return g_fdkAACCodec;
    }

    public static int initMyDecoder()
    {
        synchronized(getInstance())
        {
            // Repeated calls return 0 without touching the native decoder again, so calling init
            // more than once is harmless.
            if(!initDecode)
            {
                if(FDKSELF)
                {
                    FDKCodec.getInstance().initDecoder();
                    initDecode = true;
                    return 0;
                }
            }
            else
                return 0;
        }
        return 0;

    }

    public static synchronized int initMyEncoder()
    {
        synchronized(getInstance())
        {
            if(!initEnc)
            {
                if(FDKSELF)
                {
                    FDKCodec.getInstance().initEncoder(8000, 1, 16000);
                    initEnc = true;
                    return 0;
                }
            }
            else
                return 0;
        }
        return 0;
    }
    public static synchronized void exitMyEncoder()
    {
        synchronized(getInstance())
        {
            if(initEnc)
            {
                if(FDKSELF)
                {
                    FDKCodec.getInstance().releaseEncoder();
                    initEnc = false;
                }
            }
        }
    }

    public static synchronized void exitMyDecoder()
    {
        synchronized (getInstance())
        {
            if(initDecode)
            {
                if(FDKSELF)
                {
                    FDKCodec.getInstance().releaseDecoder();
                    initDecode = false;
                }
            }
        }
    }


    public static synchronized int decodeMyFrame(byte[] srcBuff, int readSize, byte[] outBuf, int bufferSize) {

        synchronized (getInstance())
        {
            if(initDecode)
            {
                if(FDKSELF)
                {
                    int retBufsize = FDKCodec.getInstance().decodeFrame(srcBuff,readSize,outBuf,bufferSize);
                    LogHelper.d("FDKCodec ret:"+retBufsize);
                    // The native result is not passed through: any value of zero or more becomes
                    // the fixed 2048, and any negative value becomes -1.
                    if(retBufsize>=0)
                    {
                        return 2048;
                    }
                    else {
                        return -1;
                    }
                }
            }
            else
                return -1;
        }
        return 2048;
    }

    public static synchronized int  encodeMyFrame(byte buf16[] , int readSize, byte outbuf[], int buffSize)
    {
        synchronized (getInstance())
        {
            if(initEnc)
            {
                if(FDKSELF)
                {


                    // The native call takes the output buffer and its size before the input, the
                    // reverse of this method's parameter order; its result is returned unchanged.
                    int reault = FDKCodec.getInstance().encodeB(outbuf,buffSize,buf16,readSize);
                    return reault;
                }
            }
            else
                return -1;
        }
        return -1;
    }



}
