/*
 * Parses the fixed 40-byte header that comes before each TCP response from a sub-device and, for
 * responses that carry data, copies the frame bytes that follow it. The constructor decodes every
 * header field, then decides from the command and result whether to keep a payload in frmData. A
 * header whose start code does not match has its startCode replaced by SLAVE_DEV_START_CODE_ERROR,
 * which marks it as invalid. The command codes come in request and response pairs in which each
 * response equals its request plus one. The stream-type constants name the kinds of stream a
 * device can carry.
 */
package com.tutk.IOTC;

import com.sylato.util.LogHelper;

public class TCPsLanTcpResponseMsgHead {
	
	private final boolean isLog = true;
	
	/** 字节流数据返回消息头关于包头 */
	public static final int SLAVE_DEV_START_CODE = 0x71077407;
	/** 字节流数据返回消息头关于包头 -- 解析出错*/
	public static final int SLAVE_DEV_START_CODE_ERROR = 0x5A5A5A5A;
	/** 字节流数据返回消息头的大小...... */
	public static final int LENGTH = 40;
	
	/** 子设备视频流请求命令 */
	public static final int eVIDEO_STREAM_REQUEST = 0x00010000;
	/** 子设备视频流应答命令 */
	public static final int eVIDEO_STREAM_RESPONSE = 0x00010001;
	
	/** 
	 * 子设备登录命令 请求
	 * 
	 */
	public static final int eSLAVE_DEV_LOGIN_CMD_REQUEST = 0x00010004;
	/** 子设备登录命令 应答 */
	public static final int eSLAVE_DEV_LOGIN_CMD_RESPONSE = 0x00010005;
	
	/**
	 * 子设备视频流刷新心跳命令请求
	 * 
	 */
	public static final int eSLAVE_DEV_REFRESH_HEARTBEAT_REQUEST = 0x00010006;
	/** 子设备视频流刷新心跳命令应答 */
	public static final int eSLAVE_DEV_REFRESH_HEARTBEAT_RESPONSE = 0x00010007;
	
	/** 
	 *  子设备切换视频流请求命令
	 * 
	 */
	public static final int eSLAVE_DEV_SWITCH_VIDEO_STREAM_REQUEST = 0x00010008;
	/** 子设备切换视频流应答 */
	public static final int eSLAVE_DEV_SWITCH_VIDEO_STREAM_RESPONSE = 0x00010009;
	
	/** 
	 *  子设备录像文件播放功能请求 
	 * 
	 */
	public static final int eSLAVE_DEV_RECORD_I_FRAME_PLAY_REQUEST = 0x0001000E;
	/** 子设备I帧录像文件播放功能应答 */
	public static final int eSLAVE_DEV_RECORD_I_FRAME_PLAY_RESPONSE = 0x0001000F;
	
	/** 
	 *  子设备div音频流请求命令 */
	public static final int eAUDIO_STREAM_REQUEST = 0x00010012;
	/** 子设备div音频流应答命令 */
	public static final int eAUDIO_STREAM_RESPONSE = 0x00010013;
	
	/** 
	 *  子设备div语音对讲请求命令
	 * 
	 */
	public static final int eTALK_STREAM_REQUEST = 0x00010014;
	/** 子设备div语音对讲应答命令 */
	public static final int eTALK_STREAM_RESPONSE = 0x00010015;
	
	/** 
	 * 子设备div关闭视频流请求命令
	 * 
	 */
	public static final int eCLOSE_STREAM_REQUEST = 0x00010016;
	/** 子设备div关闭视频流应答命令 */
	public static final int eCLOSE_STREAM_RESPONSE = 0x00010017;
	
	/**
	 *  子设备指定时间录像文件播放功能请求 
	 * */
	public static final int eRECORD_STREAM_REQUEST = 0x0001000A;
	/** 子设备指定时间录像文件播放功能应答 */
	public static final int eRECORD_STREAM_RESPONSE = 0x0001000B;
	
	/** 
	 * 子设备录像文件下载请求命令
	 * 
	 */
	public static final int eDOWNLOAD_FILE_REQUEST = 0x0001000C;
	/** 子设备录像文件下载应答命令 */
	public static final int eDOWNLOAD_FILE_RESPONSE = 0x0001000D;
	
	/** 子设备图片下载请求命令 */
	public static final int eSHOW_PIC_REQUEST = 0x00010010;
	/** 子设备图片下载应答命令 */
	public static final int eSHOW_PIC_RESPONSE = 0x00010011;
	
	/** 支持的视频 编码解码 */
	public static final int eMAIN_VIDEO_STREAM = 0;
	public static final int eSUB_VIDEO_STREAM = 1;
	public static final int eTHIRD_VIDEO_STREAM = 2;
	/** 支持的音频 编码解码 */
	public static final int eAMR_AUDIO_STREAM = 3;
	public static final int eG711A_AUDIO_STREAM = 4;
	/** 要求具体设备实现数据流的存储 */
	public static final int eRECORD_STREAM = 5;
	/** 要求具体设备实现多个文件的返回 */
	public static final int eDOWNLOAD_FILE = 6;
	/** 要求具体设备实现图片的下载 */
	public static final int eSHOW_PIC = 7;
	
	public static final int eTALK_STREAM = 8;
	public static final int eSEND_SOUND_MSG = 9;
	public static final int eUPLOAD_FILE_STREAM_END = 10;
	public static final int eSEARCH_FILE_LIST = 11;
	public static final int eAAC_AUDIO_STREAM = 12;
	public static final int eAAC8K_AUDIO_STREAM = 50;
	public static final int eDEV_STREAM_TYPE_MAX = 13;
	
	/**
	 * Filled by the constructor from the header. The single-byte fields are declared in a
	 * different order from the one they have on the wire, where offset 17 is cstreamId and 19 is
	 * cendFlag.
	 */
	public int startCode;
	public int enResponseCmd;
	public int cmdResult;
	int ubak;
	public int udataLen;
	public byte cstreamEncType;
	public byte csampleRate;
	public byte cversion;
	public byte cframeRate;
	
	public byte cpayloadType;
	public byte cframeType;
	public byte cstreamId;
	public byte cendFlag;
	
	public long ulltimestamp;
	
	public int uframeSequence;
	public int upacketSeq;
	/**
	 * Null unless the constructor copied a payload. When it is set, its length always equals
	 * udataLen, even if fewer bytes were received.
	 */
	public byte[] frmData;
	
	// 构造前40个字节，并得到后面的字节
	public TCPsLanTcpResponseMsgHead(byte[] pbuf,byte[] recvBuf,int recvNum){
		int udataLenBuf = 0;
		int startCode0 = 0;
		int enResponseCmd0 = 0;
		int cmdRes0 = 0;
		// Integers are read with Packet.byteArrayToInt_Little at offsets 0, 4, 8 and 12, single
		// bytes from 16 to 23, a long at 24 and ints at 32 and 36, which together fill the 40
		// bytes of LENGTH.
		startCode0 = Packet.byteArrayToInt_Little(pbuf, 0); 
		enResponseCmd0 = Packet.byteArrayToInt_Little(pbuf, 4);
		cmdRes0 = Packet.byteArrayToInt_Little(pbuf, 8);
		udataLenBuf = Packet.byteArrayToInt_Little(pbuf, 12);
		cstreamEncType = (byte) (pbuf[16] & 0xFF);
		cstreamId = (byte) (pbuf[17] & 0xFF);
		csampleRate = (byte) (pbuf[18] & 0xFF);
		cendFlag = (byte) (pbuf[19] & 0xFF);
		cversion = (byte) (pbuf[20] & 0xFF);

		cframeRate = (byte) (pbuf[21] & 0xFF);
		cpayloadType = (byte) (pbuf[22] & 0xFF);
		cframeType = (byte) (pbuf[23] & 0xFF);
		ulltimestamp = Packet.byteArrayToLong_Little(pbuf, 24);
		uframeSequence = Packet.byteArrayToInt_Little(pbuf, 32);
		upacketSeq = Packet.byteArrayToInt_Little(pbuf, 36);
		this.startCode = startCode0;
		this.enResponseCmd = enResponseCmd0;
		this.cmdResult = cmdRes0;
		this.udataLen = udataLenBuf;
		
		// A payload is kept only when the start code matches, the result is zero and the length is
		// positive, and only for video, record, file-download and picture responses. Heartbeat and
		// login responses are just logged and keep no payload.
		if((startCode0 == SLAVE_DEV_START_CODE)
				&&(((enResponseCmd0 == eVIDEO_STREAM_RESPONSE)||(enResponseCmd0 == eRECORD_STREAM_RESPONSE))
						&&(cmdRes0 == 0)
						&&(udataLenBuf > 0))){
			
			frmData = copyFrame(recvBuf, recvNum, udataLenBuf);

		}else if((startCode0 == SLAVE_DEV_START_CODE)&&(enResponseCmd0 == eSLAVE_DEV_REFRESH_HEARTBEAT_RESPONSE)&&(cmdRes0 == 0)){
			LogHelper.d("心跳....");
		} else if((startCode0 == SLAVE_DEV_START_CODE)&&(enResponseCmd0 == eSLAVE_DEV_LOGIN_CMD_RESPONSE)&&(cmdRes0 == 0)){
			LogHelper.d("登陆成功");
		}else if((startCode0 == SLAVE_DEV_START_CODE)&&(enResponseCmd0 == eDOWNLOAD_FILE_RESPONSE)&&(cmdRes0 == 0)
				&&(udataLenBuf > 0)){
			frmData = copyFrame(recvBuf, recvNum, udataLenBuf);
			LogHelper.d("下载文件。。。。");
		}else if((startCode0 == SLAVE_DEV_START_CODE)&&(enResponseCmd0 == eSHOW_PIC_RESPONSE)&&(cmdRes0 == 0)&&(udataLenBuf > 0)){
			frmData = copyFrame(recvBuf, recvNum, udataLenBuf);
			LogHelper.d("下载图片。。。。");
		}
		
		// Every valid header except a heartbeat response is logged, so the repeated heartbeats
		// stay out of the log.
		if(startCode0 == SLAVE_DEV_START_CODE) {
			if(enResponseCmd0 != eSLAVE_DEV_REFRESH_HEARTBEAT_RESPONSE){
				if(isLog == true){
					logString();
				}
			}
			
		}else {
			// With an unknown start code, frmData stays null, because every payload branch above
			// requires the matching code.
			this.startCode = SLAVE_DEV_START_CODE_ERROR;
			LogHelper.d("TCP 字节构造信息头 数据异常！！！！！！！");
		}
	}
	
	
	/**
	 * Always returns an array of exactly len bytes, copying only the smallest of recvNum, len and
	 * recvBuf's length; the rest stays zero. For example, len 1000, recvNum 600 and a 2048-byte
	 * buffer copy 600 bytes and leave 400 zeros, and a null buffer yields len zeros. The
	 * constructor only calls this with a positive len.
	 */
	private static byte[] copyFrame(byte[] recvBuf, int recvNum, int len) {
		byte[] data = new byte[len];
		int n = Math.min(Math.min(recvNum, len), recvBuf == null ? 0 : recvBuf.length);
		if (n > 0) {
			System.arraycopy(recvBuf, 0, data, 0, n);
		}
		return data;
	}
	
	/**
	 * Builds a single line with every header field, showing the start code in hex, and writes it
	 * through LogHelper under the class's simple name.
	 */
	public void logString() {
		String desc = this.getClass().getSimpleName();
		String str_logInfo = new String();
		
		/* TCPsLanTcpResponseMsgHead info */		
		str_logInfo += "  字节构造信息头  TCPsLanTcpResponseMsgHead Cmd =" 
					+ String.format("startCode: 0x %x  ", startCode)
					+ "   enResponseCmd =" + enResponseCmd  
					+ "   cmdResult =" +  cmdResult 
					+ "   udataLen =" + udataLen 
					+ "   cstreamEncType =" + cstreamEncType 
					+ "   cstreamId =" + cstreamId 
					+ "   csampleRate =" + csampleRate
					+ "   cversion =" + cversion 
					+ "   cframeRate =" + cframeRate 
					+ "   cpayloadType =" + cpayloadType 
					+ "   cframeType =" + cframeType 
					+ "   ulltimestamp =" + ulltimestamp 
					+ "   uframeSequence =" + uframeSequence
					+ "   upacketSeq =" + upacketSeq;	
		
		if(isLog == true){
			LogHelper.d(desc, str_logInfo);
		}
	}

}
