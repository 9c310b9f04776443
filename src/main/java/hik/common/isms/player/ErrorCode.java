/*
 * Defines integer error codes for several families, plus three static methods that turn a raw code
 * into one of them. getPlayerErrorCode and getHCNetErrorCode each first compute the raw code plus
 * a family base, 64159744 or 64094208. Each then switches on the raw code to replace that sum with
 * a named constant. getEZErrorCode follows the same pattern with base 0 and a single case. For
 * every case label in all three switches, the named constant equals the base-plus-raw sum, so each
 * method returns that sum for every input, subject to Java int wraparound. All fields are static
 * final and the methods read nothing else, so there is no mutable state and no required call
 * order.
 */
package hik.common.isms.player;

/**
 * The class only groups constants and static methods, so callers reach them through the class
 * name; for example, ErrorCode.getHCNetErrorCode(7) yields 64094215. Every field is a primitive
 * static final set from a literal, so Java treats each as a compile-time constant and copies its
 * value into calling classes when they compile. A changed value therefore reaches a caller only
 * after that caller is recompiled.
 */
public class ErrorCode {
    /**
     * getEZErrorCode adds this base to every raw code, so with 0 it hands back its input
     * unchanged; for example, 380070 stays 380070. If this value changed, every input except
     * 320020 would shift by it, while raw 320020 would still return EZ_ERROR_MP_CHECK_FILE_ERROR
     * unshifted.
     */
    public final static int EZ_ERROR_PUBLIC_BASE = 0;
    //TTS 36 模块
    public final static int EZ_ERROR_TTS_MSG_REQ_TIMEOUT = 360001; //请求消息超时
    public final static int EZ_ERROR_TTS_MSG_SVR_HANDLE_TIMEOUT = 360002; //InnerService请求消息超时（处理超时）
    public final static int EZ_ERROR_TTS_WAIT_TIMEOUT = 361001; //InnerService内部模块等待超时（等待超时）；
    public final static int EZ_ERROR_TTS_HNADLE_TIMEOUT = 361002;//处理超时

    //CAS 模块
    //对讲
    public final static int EZ_ERROR_CAS_AUDIO_SOCKET_ERROR = 382101;//socket创建失败 socket失败
    public final static int EZ_ERROR_CAS_AUDIO_RECV_ERROR = 382102;//socket接收出错 socket接收异常
    public final static int EZ_ERROR_CAS_AUDIO_SEND_ERROR = 382103;//socket发送出错 socket发送异常

    //PU消息转发
    public final static int EZ_ERROR_CAS_MSG_PU_NO_RESOURCE = 380045;//资源不足无法成功转发此条消息
    //回放
    public final static int EZ_ERROR_CAS_PLAYBACK_TYPE_UNSUPPORTED = 380066; //请求录像类型不支持
    public final static int EZ_ERROR_CAS_PLAYBACK_NO_FILE_MATCHED = 380067;//没有录像文件可匹配

    public final static int EZ_ERROR_CAS_PLAYBACK_START_TIME_ERROR = 380068;//开始时间出错
    public final static int EZ_ERROR_CAS_PLAYBACK_STOP_TIME_ERROR = 380069;//结束时间出错
    public final static int EZ_ERROR_CAS_PLAYBACK_NO_FILE_FOUND = 380070; // 未找到录像文件

    //录像搜索
    public final static int EZ_ERROR_CAS_RECORD_SEARCH_START_TIME_ERROR = 380061;//录像搜索 搜索开始时间错误
    /**
     * public static final here and public final static above declare the same thing in Java,
     * because modifier order has no effect.
     */
    public static final int EZ_ERROR_CAS_RECORD_SEARCH_STOP_TIME_ERROR = 380062;//录像搜索 搜索结束时间错误
    public static final int EZ_ERROR_CAS_RECORD_SEARCH_FAIL = 380063;//录像搜索 搜索失败

    //vtdu
    public final static int EZ_ERROR_STREAM_VTDU_STATUS_405 = 395405;//VTDU认证失败
    public final static int EZ_ERROR_STREAM_VTDU_STATUS_410 = 395410;//VTDU认证失败
    public final static int EZ_ERROR_STREAM_VTDU_STATUS_454 = 395454;//VTDU认证失败
    public final static int EZ_ERROR_STREAM_VTDU_STATUS_546 = 395546;//VTDU认证失败
    /**
     * This is the only constant named in getEZErrorCode's switch. Its value, 320020, equals that
     * case label, so with the zero base the switch returns the same number the sum already held.
     */
    public final static int EZ_ERROR_MP_CHECK_FILE_ERROR = 320020;

    /**
     * 错误码相关
     */
    public static final int HCNET_ERROR_PUBLIC_BASE = 64094208; //Public层的基值
    /**
     * Returned by getHCNetErrorCode for raw 1, as 64094208 + 1 = 64094209.
     */
    public static final int HCNET_DVR_PASSWORD_ERROR = 64094209; //用户名密码错误
    /**
     * getPlayerErrorCode adds this to the raw code, so raw 0 yields this value itself. It lies
     * 65536 above HCNET_ERROR_PUBLIC_BASE, so getHCNetErrorCode given a raw code of 65536 or more
     * lands in this family's range; for example, raw 65537 gives 64159745, the same value as
     * PLAYERSDK_PARA_OVER.
     */
    public static final int PLAYERSDK_ERROR_PUBLIC_BASE = 64159744;


    /**
     * 错误码--HCNetSDK相关
     */
    public static final int HCNET_DVR_NOENOUGHPRI = 64094210;//权限不足
    public static final int HCNET_DVR_NOINIT = 64094211;//未初始化
    public static final int HCNET_DVR_CHANNEL_ERROR = 64094212;//通道号错误
    public static final int HCNET_DVR_OVER_MAXLINK = 64094213;//连接到DVR的客户端个数超过最大
    public static final int HCNET_DVR_VERSIONNOMATCH = 64094214;//版本不匹配
    /**
     * Returned for raw 7, as 64094208 + 7 = 64094215.
     */
    public static final int HCNET_DVR_NETWORK_FAIL_CONNECT = 64094215;//连接服务器失败
    public static final int HCNET_DVR_NETWORK_SEND_ERROR = 64094216;//向服务器发送失败
    public static final int HCNET_DVR_NETWORK_RECV_ERROR = 64094217;//从服务器接收数据失败
    public static final int HCNET_DVR_NETWORK_RECV_TIMEOUT = 64094218;//从服务器接收数据超时
    public static final int HCNET_DVR_NETWORK_ERRORDATA = 64094219;//传送的数据有误
    /**
     * Returned for raw 12, as 64094208 + 12 = 64094220.
     */
    public static final int HCNET_DVR_ORDER_ERROR = 64094220;//调用次序错误
    public static final int HCNET_DVR_OPERNOPERMIT = 64094221;//无此权限
    public static final int HCNET_DVR_COMMANDTIMEOUT = 64094222;//DVR命令执行超时
    public static final int HCNET_DVR_ERRORSERIALPORT = 64094223;//串口号错误
    public static final int HCNET_DVR_ERRORALARMPORT = 64094224;//报警端口错误
    /**
     * Returned for raw 17, giving 64094225.
     */
    public static final int HCNET_DVR_PARAMETER_ERROR = 64094225;//参数错误
    public static final int HCNET_DVR_CHAN_EXCEPTION = 64094226;//服务器通道处于错误状态
    public static final int HCNET_DVR_NODISK = 64094227;//没有硬盘
    public static final int HCNET_DVR_ERRORDISKNUM = 64094228;//硬盘号错误
    public static final int HCNET_DVR_DISK_FULL = 64094229;//服务器硬盘满
    public static final int HCNET_DVR_DISK_ERROR = 64094230;//服务器硬盘出错
    public static final int HCNET_DVR_NOSUPPORT = 64094231;//服务器不支持
    /**
     * Returned for raw 24, giving 64094232.
     */
    public static final int HCNET_DVR_BUSY = 64094232;//服务器忙
    public static final int HCNET_DVR_MODIFY_FAIL = 64094233;//服务器修改不成功
    public static final int HCNET_DVR_PASSWORD_FORMAT_ERROR = 64094234;//密码输入格式不正确
    public static final int HCNET_DVR_DISK_FORMATING = 64094235;//硬盘正在格式化，不能启动操作
    public static final int HCNET_DVR_DVRNORESOURCE = 64094236;//DVR资源不足
    public static final int HCNET_DVR_DVROPRATEFAILED = 64094237;//DVR操作失败
    public static final int HCNET_DVR_OPENHOSTSOUND_FAIL = 64094238;//打开PC声音失败
    public static final int HCNET_DVR_DVRVOICEOPENED = 64094239;//服务器语音对讲被占用
    public static final int HCNET_DVR_TIMEINPUTERROR = 64094240;//时间输入不正确
    /**
     * Returned for raw 33, as 64094208 + 33 = 64094241.
     */
    public static final int HCNET_DVR_NOSPECFILE = 64094241;//回放时服务器没有指定的文件
    public static final int HCNET_DVR_CREATEFILE_ERROR = 64094242;//创建文件出错
    public static final int HCNET_DVR_FILEOPENFAIL = 64094243;//打开文件出错
    public static final int HCNET_DVR_OPERNOTFINISH = 64094244;//上次的操作还没有完成
    public static final int HCNET_DVR_GETPLAYTIMEFAIL = 64094245;//获取当前播放的时间出错
    public static final int HCNET_DVR_PLAYFAIL = 64094246;//播放出错
    public static final int HCNET_DVR_FILEFORMAT_ERROR = 64094247;//文件格式不正确
    public static final int HCNET_DVR_DIR_ERROR = 64094248;//路径错误
    public static final int HCNET_DVR_ALLOC_RESOURCE_ERROR = 64094249;//资源分配错误
    public static final int HCNET_DVR_AUDIO_MODE_ERROR = 64094250;//声卡模式错误
    public static final int HCNET_DVR_NOENOUGH_BUF = 64094251;//缓冲区太小
    public static final int HCNET_DVR_CREATESOCKET_ERROR = 64094252;//创建SOCKET出错
    public static final int HCNET_DVR_SETSOCKET_ERROR = 64094253;//设置SOCKET出错
    public static final int HCNET_DVR_MAX_NUM = 64094254;//个数达到最大
    public static final int HCNET_DVR_USERNOTEXIST = 64094255;//用户不存在
    public static final int HCNET_DVR_WRITEFLASHERROR = 64094256;//写FLASH出错
    public static final int HCNET_DVR_UPGRADEFAIL = 64094257;//DVR升级失败
    public static final int HCNET_DVR_CARDHAVEINIT = 64094258;//解码卡已经初始化过
    /**
     * Returned for raw 51, giving 64094259.
     */
    public static final int HCNET_DVR_PLAYERFAILED = 64094259;//播放器中分配播放库失败
    public static final int HCNET_DVR_MAX_USERNUM = 64094260;//设备端用户数达到最大
    public static final int HCNET_DVR_GETLOCALIPANDMACFAIL = 64094261;//获得客户端的IP地址和物理地址失败
    public static final int HCNET_DVR_NOENCODEING = 64094262;//该通道没有编码
    public static final int HCNET_DVR_IPMISMATCH = 64094263;//IP地址不匹配
    public static final int HCNET_DVR_MACMISMATCH = 64094264;//MAC地址不匹配
    public static final int HCNET_DVR_UPGRADELANGMISMATCH = 64094265;//升级文件语言不匹配
    public static final int HCNET_DVR_MAX_PLAYERPORT = 64094266;//播放器路数达到最大
    public static final int HCNET_DVR_NOSPACEBACKUP = 64094267;//备份设备中没有足够空间进行备份
    public static final int HCNET_DVR_NODEVICEBACKUP = 64094268;//没有找到指定的备份设备
    /**
     * Returned for raw 61. The two picture entries after it follow as raw 62 and 63, giving
     * 64094270 and 64094271.
     */
    public static final int HCNET_DVR_PICTURE_BITS_ERROR = 64094269;//图像素位数不是24,不支持
    public static final int HCNET_DVR_PICTURE_DIMENSION_ERROR = 64094270;//图片高*宽超限, 不支持
    public static final int HCNET_DVR_PICTURE_SIZ_ERROR = 64094271;//图片大小超限, 不支持
    public static final int HCNET_DVR_LOADPLAYERSDKFAILED = 64094272;//载入当前目录下Player Sdk出错
    public static final int HCNET_DVR_LOADPLAYERSDKPROC_ERROR = 64094273;//找不到Player Sdk中某个函数入口
    public static final int HCNET_DVR_LOADDSSDKFAILED = 64094274;//载入当前目录下DSsdk出错
    public static final int HCNET_DVR_LOADDSSDKPROC_ERROR = 64094275;//找不到DsSdk中某个函数入口
    /**
     * Returned for raw 68, as 64094208 + 68 = 64094276.
     */
    public static final int HCNET_DVR_DSSDK_ERROR = 64094276; //调用硬解码库DSSDK中某个函数出错(扩展)
    public static final int HCNET_DVR_VOICEMONOPOLIZE = 64094277; //声卡被独占
    public static final int HCNET_DVR_JOINMULTICASTFAILED = 64094278; //加入多播组失败
    public static final int HCNET_DVR_CREATEDIR_ERROR = 64094279; //建立日志文件目录失败
    public static final int HCNET_DVR_BINDSOCKET_ERROR = 64094280; //绑定套接字失败
    /**
     * Returned for raw 73, as 64094208 + 73 = 64094281.
     */
    public static final int HCNET_DVR_SOCKETCLOSE_ERROR = 64094281; //socket连接中断，此错误通常是由于连接中断或目的地不可达
    public static final int HCNET_DVR_USERID_ISUSING = 64094282; //注销时用户ID正在进行某操作
    public static final int HCNET_DVR_SOCKETLISTEN_ERROR = 64094283; //监听失败
    public static final int HCNET_DVR_PROGRAM_EXCEPTION = 64094284; //程序异常
    public static final int HCNET_DVR_WRITEFILE_FAILED = 64094285; //写文件失败
    public static final int HCNET_DVR_FORMAT_READONLY = 64094286; //禁止格式化只读硬盘
    public static final int HCNET_DVR_WITHSAMEUSERNAME = 64094287; //用户配置结构中存在相同的用户名
    public static final int HCNET_DVR_DEVICETYPE_ERROR = 64094288; //导入参数时设备型号不匹配
    /**
     * Returned for raw 81, giving 64094289.
     */
    public static final int HCNET_DVR_LANGUAGE_ERROR = 64094289; //导入参数时语言不匹配
    public static final int HCNET_DVR_PARAVERSION_ERROR = 64094290; //导入参数时软件版本不匹配
    public static final int HCNET_DVR_IPCHAN_NOTALIVE = 64094291; //预览时外接IP通道不在线
    public static final int HCNET_DVR_RTSP_SDK_ERROR = 64094292; //加载高级解码库失败
    public static final int HCNET_DVR_CONVERT_SDK_ERROR = 64094293; //转码库加载失败
    public static final int HCNET_DVR_IPC_COUNT_OVERFLOW = 64094294; //超出最大的ip接入通道数
    /**
     * Raw 87 is the last of the unbroken run. The fields for raw 88 to 98 are declared further
     * down, in no numeric order. Raw 100 to 149 have no field, so getHCNetErrorCode returns their
     * plain sum; for example, raw 120 gives 64094328.
     */
    public static final int HCNET_DVR_MAX_ADD_NUM = 64094295; //添加个数达到最大

    // 扩展错误码
    public static final int EZ_ERROR_INNER_NO_ERROR = 400000;   // 无错误
    public static final int EZ_ERROR_INNER_PARAM_NULL = 400001;   // 参数为空
    public static final int EZ_ERROR_INNER_PARAM_ERROR = 400002;   // 参数错误
    public static final int EZ_ERROR_INNER_DEVICE_NOT_EXIST = 400003;   // 设备不存在
    public static final int EZ_ERROR_INNER_NETWORK_CONNECT_FAIL = 400022;   // 网络连接失败
    public static final int EZ_ERROR_INNER_TALKBACK_UNSUPPORT = 400025;   // 不支持对讲
    public static final int EZ_ERROR_INNER_USER_STOP = 400028;   // 用户中断
    public static final int EZ_ERROR_INNER_SDK_NOINITORRELEASED = 400029;   // SDK未初始化或已经反初始化
    public static final int EZ_ERROR_INNER_WEBRESPONSE_JSONERROR = 400030;   // Web错误 发起请求，返回出错
    public static final int EZ_ERROR_INNER_NETWORK_EXCEPTION = 400031;   // 网络异常
    public static final int EZ_ERROR_INNER_DEVICE_NULLINFO = 400032;   // 设备访问结构体为空
    public static final int EZ_ERROR_INNER_STREAM_TIMEOUT = 400034;   // 请求流超时
    public static final int EZ_ERROR_INNER_VERIFYCODE_NEED = 400035;   // 需要输入验证码

    public static final int EZ_ERROR_INNER_VERIFYCODE_ERROR = 400036;   // 验证码错误
    /**
     * These three are declared in the order 400300, 400200, 400100. Declaration order has no
     * effect on values or on any lookup in this class.
     */
    public static final int EZ_ERROR_INNER_OUTOFMEMORY = 400300;   // 内存不足
    public static final int EZ_ERROR_INNER_PLAYSDK_ERROR = 400200;   // 播放库错误
    public static final int EZ_ERROR_INNER_UNKNOWERROR = 400100;   // 未知错误

    /**
     * Returned by getPlayerErrorCode for raw 1, as 64159744 + 1 = 64159745. Raw 2 gives 64159746,
     * the next field.
     */
    public final static int PLAYERSDK_PARA_OVER = 64159745;   // 参数越界
    public final static int PLAYERSDK_ORDER_ERROR = 64159746;   // 播放库调用顺序错误

    /**
     * Raw 3 maps here. The next field jumps to raw 7 because raw 4, 5 and 6 use fields declared
     * further down (64159748 to 64159750). Raw 9 and 10 have no field and return 64159753 and
     * 64159754.
     */
    public final static int PLAYERSDK_TIMER_ERROR = 64159747;   // 多媒体时钟设置失败
    public final static int PLAYERSDK_OPEN_FILE_ERROR = 64159751;   // 打开文件出错
    /**
     * Raw 24 maps here. Raw 23 has no field, so getPlayerErrorCode(23) returns 64159767.
     */
    public final static int PLAYERSDK_OPEN_FILE_ERROR_MULTI = 64159768;   // 按时间多文件回放的时候，添加文件索引错误
    /**
     * Raw 25, as 64159744 + 25 = 64159769.
     */
    public final static int PLAYERSDK_OPEN_FILE_ERROR_VIDEO = 64159769;
    public final static int PLAYERSDK_JPEG_COMPRESS_ERROR = 64159770;   // JPEG压缩错误
    public final static int PLAYERSDK_EXTRACT_NOT_SUPPORT = 64159771;   // 不支持文件头的码流
    public final static int PLAYERSDK_EXTRACT_DATA_ERROR = 64159772;   // 提取数据失败
    public final static int PLAYERSDK_SECRET_KEY_ERROR = 64159773;   // 设置解密key值错误
    public final static int PLAYERSDK_DECODE_KEYFRAME_ERROR = 64159774;   // 关键帧解码错误
    /**
     * Raw 31 maps here, giving 64159775.
     */
    public final static int PLAYERSDK_NEED_MORE_DATA = 64159775;   // 需要更多数据
    public final static int PLAYERSDK_INVALID_PORT = 64159776;   // 无效通道号
    /**
     * Raw 8 maps here, though the field is declared after the raw 32 field; placement in the class
     * has no effect on the lookup.
     */
    public final static int PLAYERSDK_CREATE_OBJ_ERROR = 64159752;   // 创建对象失败
    public final static int PLAYERSDK_CREATE_SOUND_ERROR = 64159756;   // 创建硬件声音错误
    public final static int PLAYERSDK_SET_VOLUME_ERROR = 64159757;   // 设置音量失败
    public final static int PLAYERSDK_SUPPORT_FILE_ONLY = 64159758;   // 只支持文件回放
    /**
     * Raw 15 maps here, giving 64159759.
     */
    public final static int PLAYERSDK_SUPPORT_STREAM_ONLY = 64159759;   // 只支持流播放
    public final static int PLAYERSDK_SYS_NOT_SUPPORT = 64159760;   // 系统不支持
    public final static int PLAYERSDK_FILEHEADER_UNKNOWN = 64159761;   // 未知文件头
    public final static int PLAYERSDK_VERSION_INCORRECT = 64159762;   // 版本不对应
    public final static int PLAYERSDK_INIT_DECODER_ERROR = 64159763;   // 初始化解码器失败
    public final static int PLAYERSDK_CHECK_FILE_ERROR = 64159764;   // 文件校验失败
    /**
     * Raw 21 maps here, giving 64159765.
     */
    public final static int PLAYERSDK_INIT_TIMER_ERROR = 64159765;   // 初始化多媒体时钟失败
    /**
     * Raw 22, as 64159744 + 22 = 64159766.
     */
    public final static int PLAYERSDK_BLT_ERROR = 64159766;
    public final static int PLAYERSDK_DEC_AUDIO_ERROR = 64159749; // 音频解码错误
    /**
     * Raw 11 maps here. Raw 12 and 13 use the two fields at 64159756 and 64159757 declared above.
     */
    public static final int PLAYERSDK_BUF_OVER = 64159755; // 缓冲区满，输入流不被接受
    public static final int PLAYERSDK_ALLOC_MEMORY_ERROR = 64159750;//分配内存出错
    public static final int PLAYERSDK_DEC_VIDEO_ERROR = 64159748; //视频解码错误
    /**
     * Raw 99, as 64159744 + 99 = 64159843. Raw 33 to 98 have no field, so they return the plain
     * sum; for example, raw 50 gives 64159794.
     */
    public final static int PLAYERSDK_FAIL_UNKNOWN = 64159843;   // 未知错误
    /**
     * The FEC fields run without gaps from 64159844 to 64159859 and match raw 100 to 115 in order,
     * so each is the base plus its raw code. Raw 116 and above fall back to the sum; for example,
     * 116 gives 64159860.
     */
    public final static int PLAYERSDK_FEC_ERR_ENABLEFAIL = 64159844;
    public final static int PLAYERSDK_FEC_ERR_NOTENABLE = 64159845;
    public final static int PLAYERSDK_FEC_ERR_NOSUBPORT = 64159846;
    public final static int PLAYERSDK_FEC_ERR_PARAMNOTINIT = 64159847;
    public final static int PLAYERSDK_FEC_ERR_SUBPORTOVER = 64159848;
    public final static int PLAYERSDK_FEC_ERR_EFFECTNOTSUPPORT = 64159849;
    public final static int PLAYERSDK_FEC_ERR_INVALIDWND = 64159850;
    public final static int PLAYERSDK_FEC_ERR_PTZOVERFLOW = 64159851;
    public final static int PLAYERSDK_FEC_ERR_RADIUSINVALID = 64159852;
    public final static int PLAYERSDK_FEC_ERR_UPDATENOTSUPPORT = 64159853;
    public final static int PLAYERSDK_FEC_ERR_NOPLAYPORT = 64159854;
    public final static int PLAYERSDK_FEC_ERR_PARAMVALID = 64159855;
    public final static int PLAYERSDK_FEC_ERR_INVALIDPORT = 64159856;
    public final static int PLAYERSDK_FEC_ERR_PTZZOOMOVER = 64159857;
    public final static int PLAYERSDK_FEC_ERR_OVERMAXPORT = 64159858;
    public final static int PLAYERSDK_FEC_ERR_ENABLED = 64159859;
    /**
     * No switch case names these 4009xx values. Like the other values in the 400000 range, they
     * come back unchanged from getEZErrorCode.
     */
    public final static int EZ_ERROR_TRANSF_DEVICE_OFFLINE = 400901;//目标设备或回复设备不在线
    public final static int EZ_ERROR_TRANSF_ACCESSTOKEN_ERROR = 400902;//AccessToken鉴权失败
    public final static int EZ_ERROR_TRANSF_TERMINAL_BINDING = 400903;//用户终端未绑定
    public final static int EZ_ERROR_TRANSF_DEVICE_TALKING = 400904;//设备正在对讲
    public final static int EZ_ERROR_TRANSF_DEVICE_PRIVACYON = 400905;//隐藏遮蔽已开启

    /**
     * Returned by getHCNetErrorCode for raw 96 and, on the next line, raw 97; for example,
     * 64094208 + 96 = 64094304.
     */
    public final static int HCNET_DVR_DDNS_DEVOFFLINE = 64094304;   // 解析错误，设备不在线
    public final static int HCNET_DVR_DDNS_INTER_ERROR = 64094305;   // DDNS 内部错误
    /**
     * Raw 150, as 64094208 + 150 = 64094358. Raw 151 and 152 have no field and return 64094359 and
     * 64094360.
     */
    public final static int HCNET_DVR_ALIAS_DUPLICATE = 64094358;//别名重复
    /**
     * Raw 153, giving 64094361.
     */
    public final static int HCNET_DVR_USER_LOCKED = 64094361;//用户被锁定
    /**
     * Raw 164, handled by the last case of getHCNetErrorCode's switch, as 64094208 + 164 =
     * 64094372.
     */
    public final static int HCNET_DVR_SERVER_NOT_EXIST = 64094372; //服务器不存在

    //播放器错误码
    public static final int PLAYER_GET_PLAYER_PORT_FAIL = 64028672;
    public static final int PLAYER_FETCH_STREAM_FAIL = 64028673;
    public static final int PLAYER_PLAY_FAIL = 64028674;
    public static final int PLAYER_FETCH_STREAM_TIME_OUT = 64028675;
    public static final int PLAYER_STREAM_DECODE_FAIL = 64028676;
    public static final int PLAYER_CAPTURE_FAIL = 64028677;
    public static final int PLAYER_PICTURE_SAVE_FAIL = 64028678;
    public static final int PLAYER_VIDEO_SAVE_FAIL = 64028679;
    public static final int PLAYER_SOUND_OFF_FAIL = 64028680;
    public static final int PLAYER_SOUND_ON_FAIL = 64028681;
    public static final int PLAYER_AUDIO_ENCODE_START_FAIL = 64028682;
    public static final int PLAYER_AUDIO_CODE_TYPE_NOT_SUPPORT = 64028683;

    /**
     * Continues the run past 64028683 with 64028684 to 64028687, so the twelve fields above and
     * these four fill 64028672 to 64028687 with no gaps.
     */
    public final static int PLAYER_AUDIOENGINE_OPEN_FAIL = 64028684;   // 音频播放器引擎打开失败
    public final static int PLAYER_AUDIO_PLAY_MODE_SET_FAIL = 64028685;   // 设置播放混音的模式失败
    public final static int PLAYER_AUDIO_RECODE_MODE_SET_FAIL = 64028686;   // 设置音频录制的混音模式失败
    public final static int PLAYER_AUDIO_DATA_CALLBACK_FAIL = 64028687;   // 音频数据回调函数设置失败

    /**
     * Raw 89, as 64094208 + 89 = 64094297.
     */
    public final static int HCNET_DVR_CODESPITTER_OFFLINE = 64094297;   // 解码器不在线

    /**
     * Raw 90 and 91 map to this field and the next, 64094298 and 64094299.
     */
    public final static int HCNET_DVR_BACKUP_COPYING = 64094298;   // 备份中
    public final static int HCNET_DVR_CHAN_NOTSUPPORT = 64094299;   // 通道不支持该操作
    /**
     * Raw 92 and 93 map to this field and the next, 64094300 and 64094301.
     */
    public final static int HCNET_DVR_CALLINEINVALID = 64094300;   // 呼叫线无效
    public final static int HCNET_DVR_CALCANCELCONFLICT = 64094301;   // 呼叫解除冲突
    /**
     * Raw 95 maps here. It is declared before the raw 94 field on the next line, but each case in
     * getHCNetErrorCode names its field directly, so the order here does not matter.
     */
    public final static int HCNET_DVR_FILTERRECTINVALID = 64094303;   // 过滤矩形区域无效
    public final static int HCNET_DVR_CALPOINTOUTRANGE = 64094302;   // 点校准坐标点越界
    /**
     * Raw 98, the last of the run that starts at raw 88, giving 64094306.
     */
    public final static int HCNET_DVR_FUNCTION_NOT_SUPPORT_OS = 64094306;   // 该功能不支持当前服务器操作系统

    /**
     * Raw 88, giving 64094296, the first value after HCNET_DVR_MAX_ADD_NUM.
     */
    public final static int HCNET_DVR_PARAMMODE_ERROR = 64094296;   // 导入IPC或前端参数时导入模式错误

    /**
     * Raw 250, 251 and 252 map to these three fields, 64094458 to 64094460. Raw 253 has no field
     * and returns 64094461.
     */
    public final static int HCNET_DVR_ERROR_DEVICE_NOT_ACTIVATED = 64094458;  //设备未激活错误码
    public final static int HCNET_DVR_ERROR_RISK_PASSWORD = 64094459;         //风险较高密码错误码
    public final static int HCNET_DVR_ERROR_DEVICE_HAS_ACTIVATED = 64094460;  //设备已经激活错误码

    /**
     * The RTSP fields correspond to raw 401 to 446, each being 64094208 plus its raw code; for
     * example, raw 401 gives 64094609. Several raw codes in that span have no field, such as 408,
     * 409 and 417 to 420, and return the plain sum; for example, 408 gives 64094616.
     */
    public final static int HCNET_DVR_RTSP_ERROR_NOENOUGHPRI = 64094609;  //无权限
    public final static int HCNET_DVR_RTSP_ERROR_ALLOC_RESOURCE = 64094610;  //分配资源失败
    /**
     * Raw 403, giving 64094611; raw 404 gives the next field, 64094612.
     */
    public final static int HCNET_DVR_RTSP_ERROR_PARAMETER = 64094611;  // RTSP参数传入错误
    public final static int HCNET_DVR_RTSP_ERROR_NO_URL = 64094612;  //所有或者当前czChannel没有下级URL
    /**
     * Raw 406, giving 64094614; raw 407 gives the next field, 64094615.
     */
    public final static int HCNET_DVR_RTSP_ERROR_FORCE_STOP = 64094614;  //强制停止RTSP ClientSDK
    public final static int HCNET_DVR_RTSP_GETPORTFAILED = 64094615;  //获取端口失败
    /**
     * Raw 410, giving 64094618. The DESCRIBE fields then run through raw 416.
     */
    public final static int HCNET_DVR_RTSP_DESCRIBERROR = 64094618;  //DESCRIBE交互出错
    public final static int HCNET_DVR_RTSP_DESCRIBESENDTIMEOUT = 64094619;  //向服务器发送DESCRIBE请求超时
    public final static int HCNET_DVR_RTSP_DESCRIBESENDERROR = 64094620; //向服务器发送DESCRIBE请求失败
    public final static int HCNET_DVR_RTSP_DESCRIBERECVTIMEOUT = 64094621; //接受DESCRIBE回复超时
    public final static int HCNET_DVR_RTSP_DESCRIBERECVDATALOST = 64094622; //接受的DESCRIBE数据不完整
    public final static int HCNET_DVR_RTSP_DESCRIBERECVERROR = 64094623;//接受DESCRIBE时出错
    public final static int HCNET_DVR_RTSP_DESCRIBESERVERERR = 64094624;//服务器返回DESCRIBE错误
    /**
     * The SETUP fields map raw 421 to 425. Raw 426 then maps to HCNET_DVR_RTSP_OVER_MAX_CHAN
     * (64094634), and raw 427 to 430 have no field.
     */
    public final static int HCNET_DVR_RTSP_SETUPSENDTIMEOUT = 64094629; //向服务器发送SETUP请求超时
    public final static int HCNET_DVR_RTSP_SETUPSENDERROR = 64094630; //向服务器发送SETUP请求失败
    public final static int HCNET_DVR_RTSP_SETUPRECVTIMEOUT = 64094631;//接受SETUP回复超时
    public final static int HCNET_DVR_RTSP_SETUPRECVDATALOST = 64094632; //接受的SETUP数据不完整
    public final static int HCNET_DVR_RTSP_SETUPRECVERROR = 64094633; //接受SETUP时出错
    public final static int HCNET_DVR_RTSP_OVER_MAX_CHAN = 64094634;//超过最大通道数
    /**
     * The PLAY fields map raw 431 to 436, giving 64094639 to 64094644.
     */
    public final static int HCNET_DVR_RTSP_PLAYSENDTIMEOUT = 64094639;//向服务器发送PLAY请求超时
    public final static int HCNET_DVR_RTSP_PLAYSENDERROR = 64094640;//向服务器发送PLAY请求失败
    public final static int HCNET_DVR_RTSP_PLAYRECVTIMEOUT = 64094641;//接受PLAY回复超时
    public final static int HCNET_DVR_RTSP_PLAYRECVDATALOST = 64094642;//接受的PLAY数据不完整
    public final static int HCNET_DVR_RTSP_PLAYRECVERROR = 64094643; //接受PLAY时出错
    public final static int HCNET_DVR_RTSP_PLAYSERVERERR = 64094644;//服务器返回PLAY错误
    /**
     * The TEARDOWN fields map raw 441 to 446, giving 64094649 to 64094654. Raw 447 and up return
     * the plain sum; for example, 447 gives 64094655.
     */
    public final static int HCNET_DVR_RTSP_TEARDOWNSENDTIMEOUT = 64094649;//向服务器发送TEARDOWN请求超时
    public final static int HCNET_DVR_RTSP_TEARDOWNSENDERROR = 64094650;//向服务器发送TEARDOWN请求失败
    public final static int HCNET_DVR_RTSP_TEARDOWNRECVTIMEOUT = 64094651;//接受TEARDOWN回复超时
    public final static int HCNET_DVR_RTSP_TEARDOWNRECVDATALOST = 64094652; //接受的TEARDOWN数据不完整
    public final static int HCNET_DVR_RTSP_TEARDOWNRECVERROR = 64094653; //接受TEARDOWN时出错
    public final static int HCNET_DVR_RTSP_TEARDOWNSERVERERR = 64094654; //服务器返回TEARDOWN错误

    /**
     * 通过错误码获得Hikplayer错误码
     */
    public static int getPlayerErrorCode(int errorCode) {
        // Any raw code without a case, including 0, keeps this sum.
        int retCode = errorCode + PLAYERSDK_ERROR_PUBLIC_BASE;
        // The switch picks by label, so the order of the cases has no effect. Each case replaces
        // retCode with a constant equal to the sum already computed; for example, raw 19 becomes
        // PLAYERSDK_INIT_DECODER_ERROR, as 64159744 + 19 = 64159763. The sum follows Java int
        // rules, so any raw code above 2083323903 wraps to a negative result; for example,
        // 2083323904 gives -2147483648.
        switch (errorCode) {
            case 8:
                // Each break ends the switch. If one were dropped, control would run into the next
                // case and overwrite retCode; for example, raw 8 would end as
                // PLAYERSDK_OPEN_FILE_ERROR, 64159751, instead of 64159752.
                retCode = PLAYERSDK_CREATE_OBJ_ERROR;
                break;
            case 7:
                retCode = PLAYERSDK_OPEN_FILE_ERROR;
                break;
            case 24:
                retCode = PLAYERSDK_OPEN_FILE_ERROR_MULTI;
                break;
            case 19:
                retCode = PLAYERSDK_INIT_DECODER_ERROR;
                break;
            case 1:
                // Raw 1 is the lowest label. A negative raw code has no case and gives a value
                // below the base; for example, -1 gives 64159743.
                retCode = PLAYERSDK_PARA_OVER;
                break;
            case 5:
                retCode = PLAYERSDK_DEC_AUDIO_ERROR;
                break;
            case 11:
                retCode = PLAYERSDK_BUF_OVER;
                break;
            case 4:
                retCode = PLAYERSDK_DEC_VIDEO_ERROR;
                break;
            case 31:
                // Raw 31 gives 64159775.
                retCode = PLAYERSDK_NEED_MORE_DATA;
                break;
            case 2:
                retCode = PLAYERSDK_ORDER_ERROR;
                break;
            case 13:
                retCode = PLAYERSDK_SET_VOLUME_ERROR;
                break;
            case 104:
                // Raw 104 is listed before 103 and 100. A new label must not duplicate any
                // existing one, because Java rejects a switch with two equal case labels at
                // compile time.
                retCode = PLAYERSDK_FEC_ERR_SUBPORTOVER;
                break;
            case 106:
                retCode = PLAYERSDK_FEC_ERR_INVALIDWND;
                break;
            case 28:
                retCode = PLAYERSDK_EXTRACT_DATA_ERROR;
                break;
            case 99:
                // Raw 99 is the only label between 32 and 100, and gives 64159843.
                retCode = PLAYERSDK_FAIL_UNKNOWN;
                break;
            case 108:
                retCode = PLAYERSDK_FEC_ERR_RADIUSINVALID;
                break;
            case 103:
                retCode = PLAYERSDK_FEC_ERR_PARAMNOTINIT;
                break;
            case 27:
                retCode = PLAYERSDK_EXTRACT_NOT_SUPPORT;
                break;
            case 3:
                retCode = PLAYERSDK_TIMER_ERROR;
                break;
            case 21:
                retCode = PLAYERSDK_INIT_TIMER_ERROR;
                break;
            case 115:
                // Raw 115 is the highest label, giving 64159859.
                retCode = PLAYERSDK_FEC_ERR_ENABLED;
                break;
            case 6:
                retCode = PLAYERSDK_ALLOC_MEMORY_ERROR;
                break;
            case 12:
                retCode = PLAYERSDK_CREATE_SOUND_ERROR;
                break;
            case 14:
                retCode = PLAYERSDK_SUPPORT_FILE_ONLY;
                break;
            case 15:
                retCode = PLAYERSDK_SUPPORT_STREAM_ONLY;
                break;
            case 16:
                retCode = PLAYERSDK_SYS_NOT_SUPPORT;
                break;
            case 17:
                retCode = PLAYERSDK_FILEHEADER_UNKNOWN;
                break;
            case 18:
                retCode = PLAYERSDK_VERSION_INCORRECT;
                break;
            case 20:
                retCode = PLAYERSDK_CHECK_FILE_ERROR;
                break;
            case 22:
                // Raw 22 gives 64159766.
                retCode = PLAYERSDK_BLT_ERROR;
                break;
            case 25:
                retCode = PLAYERSDK_OPEN_FILE_ERROR_VIDEO;
                break;
            case 26:
                retCode = PLAYERSDK_JPEG_COMPRESS_ERROR;
                break;
            case 29:
                retCode = PLAYERSDK_SECRET_KEY_ERROR;
                break;
            case 30:
                retCode = PLAYERSDK_DECODE_KEYFRAME_ERROR;
                break;
            case 32:
                retCode = PLAYERSDK_INVALID_PORT;
                break;
            case 100:
                // Raw 100 gives 64159844, the first FEC field.
                retCode = PLAYERSDK_FEC_ERR_ENABLEFAIL;
                break;
            case 101:
                retCode = PLAYERSDK_FEC_ERR_NOTENABLE;
                break;
            case 102:
                retCode = PLAYERSDK_FEC_ERR_NOSUBPORT;
                break;
            case 105:
                retCode = PLAYERSDK_FEC_ERR_EFFECTNOTSUPPORT;
                break;
            case 107:
                retCode = PLAYERSDK_FEC_ERR_PTZOVERFLOW;
                break;
            case 109:
                retCode = PLAYERSDK_FEC_ERR_UPDATENOTSUPPORT;
                break;
            case 110:
                retCode = PLAYERSDK_FEC_ERR_NOPLAYPORT;
                break;
            case 111:
                retCode = PLAYERSDK_FEC_ERR_PARAMVALID;
                break;
            case 112:
                retCode = PLAYERSDK_FEC_ERR_INVALIDPORT;
                break;
            case 113:
                retCode = PLAYERSDK_FEC_ERR_PTZZOOMOVER;
                break;
            case 114:
                retCode = PLAYERSDK_FEC_ERR_OVERMAXPORT;
                // The last case still ends with break, so a case appended below it does not
                // receive control from raw 114.
                break;
        }
        // Returns a primitive int, never null, and nothing in the method throws. For raw 0 the
        // result is 64159744.
        return retCode;
    }

    /**
     * 通过错误码获得Hcnet错误码
     */
    public static int getHCNetErrorCode(int errorCode) {
        // Gaps such as raw 99, 405 or 500 keep this sum.
        int retCode = errorCode + HCNET_ERROR_PUBLIC_BASE;
        // Uses the same lookup as getPlayerErrorCode but with base 64094208, and every label's
        // field equals that sum; for example, raw 7 becomes HCNET_DVR_NETWORK_FAIL_CONNECT,
        // 64094215. Inputs above 2083389439 overflow the int; for example, 2083389440 gives
        // -2147483648.
        switch (errorCode) {
            case 1:
                // Raw 1 gives 64094209, the value of HCNET_DVR_PASSWORD_ERROR.
                retCode = HCNET_DVR_PASSWORD_ERROR;
                break;
            case 2:
                retCode = HCNET_DVR_NOENOUGHPRI;
                break;
            case 3:
                retCode = HCNET_DVR_NOINIT;
                break;
            case 4:
                retCode = HCNET_DVR_CHANNEL_ERROR;
                break;
            case 5:
                retCode = HCNET_DVR_OVER_MAXLINK;
                break;
            case 6:
                retCode = HCNET_DVR_VERSIONNOMATCH;
                break;
            case 7:
                retCode = HCNET_DVR_NETWORK_FAIL_CONNECT;
                break;
            case 8:
                retCode = HCNET_DVR_NETWORK_SEND_ERROR;
                break;
            case 9:
                retCode = HCNET_DVR_NETWORK_RECV_ERROR;
                break;
            case 10:
                retCode = HCNET_DVR_NETWORK_RECV_TIMEOUT;
                break;
            case 11:
                retCode = HCNET_DVR_NETWORK_ERRORDATA;
                break;
            case 12:
                retCode = HCNET_DVR_ORDER_ERROR;
                break;
            case 13:
                retCode = HCNET_DVR_OPERNOPERMIT;
                break;
            case 14:
                retCode = HCNET_DVR_COMMANDTIMEOUT;
                break;
            case 15:
                retCode = HCNET_DVR_ERRORSERIALPORT;
                break;
            case 16:
                retCode = HCNET_DVR_ERRORALARMPORT;
                break;
            case 17:
                retCode = HCNET_DVR_PARAMETER_ERROR;
                break;
            case 18:
                retCode = HCNET_DVR_CHAN_EXCEPTION;
                break;
            case 19:
                retCode = HCNET_DVR_NODISK;
                break;
            case 20:
                retCode = HCNET_DVR_ERRORDISKNUM;
                break;
            case 21:
                retCode = HCNET_DVR_DISK_FULL;
                break;
            case 22:
                retCode = HCNET_DVR_DISK_ERROR;
                break;
            case 23:
                retCode = HCNET_DVR_NOSUPPORT;
                break;
            case 24:
                retCode = HCNET_DVR_BUSY;
                break;
            case 25:
                retCode = HCNET_DVR_MODIFY_FAIL;
                break;
            case 26:
                retCode = HCNET_DVR_PASSWORD_FORMAT_ERROR;
                break;
            case 27:
                retCode = HCNET_DVR_DISK_FORMATING;
                break;
            case 28:
                retCode = HCNET_DVR_DVRNORESOURCE;
                break;
            case 29:
                retCode = HCNET_DVR_DVROPRATEFAILED;
                break;
            case 30:
                retCode = HCNET_DVR_OPENHOSTSOUND_FAIL;
                break;
            case 31:
                retCode = HCNET_DVR_DVRVOICEOPENED;
                break;
            case 32:
                retCode = HCNET_DVR_TIMEINPUTERROR;
                break;
            case 33:
                retCode = HCNET_DVR_NOSPECFILE;
                break;
            case 34:
                retCode = HCNET_DVR_CREATEFILE_ERROR;
                break;
            case 35:
                retCode = HCNET_DVR_FILEOPENFAIL;
                break;
            case 36:
                retCode = HCNET_DVR_OPERNOTFINISH;
                break;
            case 37:
                retCode = HCNET_DVR_GETPLAYTIMEFAIL;
                break;
            case 38:
                retCode = HCNET_DVR_PLAYFAIL;
                break;
            case 39:
                retCode = HCNET_DVR_FILEFORMAT_ERROR;
                break;
            case 40:
                retCode = HCNET_DVR_DIR_ERROR;
                break;
            case 41:
                retCode = HCNET_DVR_ALLOC_RESOURCE_ERROR;
                break;
            case 42:
                retCode = HCNET_DVR_AUDIO_MODE_ERROR;
                break;
            case 43:
                retCode = HCNET_DVR_NOENOUGH_BUF;
                break;
            case 44:
                retCode = HCNET_DVR_CREATESOCKET_ERROR;
                break;
            case 45:
                retCode = HCNET_DVR_SETSOCKET_ERROR;
                break;
            case 46:
                retCode = HCNET_DVR_MAX_NUM;
                break;
            case 47:
                retCode = HCNET_DVR_USERNOTEXIST;
                break;
            case 48:
                retCode = HCNET_DVR_WRITEFLASHERROR;
                break;
            case 49:
                retCode = HCNET_DVR_UPGRADEFAIL;
                break;
            case 50:
                retCode = HCNET_DVR_CARDHAVEINIT;
                break;
            case 51:
                retCode = HCNET_DVR_PLAYERFAILED;
                break;
            case 52:
                retCode = HCNET_DVR_MAX_USERNUM;
                break;
            case 53:
                retCode = HCNET_DVR_GETLOCALIPANDMACFAIL;
                break;
            case 54:
                retCode = HCNET_DVR_NOENCODEING;
                break;
            case 55:
                retCode = HCNET_DVR_IPMISMATCH;
                break;
            case 56:
                retCode = HCNET_DVR_MACMISMATCH;
                break;
            case 57:
                retCode = HCNET_DVR_UPGRADELANGMISMATCH;
                break;
            case 58:
                retCode = HCNET_DVR_MAX_PLAYERPORT;
                break;
            case 59:
                retCode = HCNET_DVR_NOSPACEBACKUP;
                break;
            case 60:
                retCode = HCNET_DVR_NODEVICEBACKUP;
                break;
            case 61:
                retCode = HCNET_DVR_PICTURE_BITS_ERROR;
                break;
            case 62:
                retCode = HCNET_DVR_PICTURE_DIMENSION_ERROR;
                break;
            case 63:
                retCode = HCNET_DVR_PICTURE_SIZ_ERROR;
                break;
            case 64:
                retCode = HCNET_DVR_LOADPLAYERSDKFAILED;
                break;
            case 65:
                retCode = HCNET_DVR_LOADPLAYERSDKPROC_ERROR;
                break;
            case 66:
                retCode = HCNET_DVR_LOADDSSDKFAILED;
                break;
            case 67:
                retCode = HCNET_DVR_LOADDSSDKPROC_ERROR;
                break;
            case 68:
                retCode = HCNET_DVR_DSSDK_ERROR;
                break;
            case 69:
                retCode = HCNET_DVR_VOICEMONOPOLIZE;
                break;
            case 70:
                retCode = HCNET_DVR_JOINMULTICASTFAILED;
                break;
            case 71:
                retCode = HCNET_DVR_CREATEDIR_ERROR;
                break;
            case 72:
                retCode = HCNET_DVR_BINDSOCKET_ERROR;
                break;
            case 73:
                retCode = HCNET_DVR_SOCKETCLOSE_ERROR;
                break;
            case 74:
                retCode = HCNET_DVR_USERID_ISUSING;
                break;
            case 75:
                retCode = HCNET_DVR_SOCKETLISTEN_ERROR;
                break;
            case 76:
                retCode = HCNET_DVR_PROGRAM_EXCEPTION;
                break;
            case 77:
                retCode = HCNET_DVR_WRITEFILE_FAILED;
                break;
            case 78:
                retCode = HCNET_DVR_FORMAT_READONLY;
                break;
            case 79:
                retCode = HCNET_DVR_WITHSAMEUSERNAME;
                break;
            case 80:
                retCode = HCNET_DVR_DEVICETYPE_ERROR;
                break;
            case 81:
                retCode = HCNET_DVR_LANGUAGE_ERROR;
                break;
            case 82:
                retCode = HCNET_DVR_PARAVERSION_ERROR;
                break;
            case 83:
                retCode = HCNET_DVR_IPCHAN_NOTALIVE;
                break;
            case 84:
                retCode = HCNET_DVR_RTSP_SDK_ERROR;
                break;
            case 85:
                retCode = HCNET_DVR_CONVERT_SDK_ERROR;
                break;
            case 86:
                retCode = HCNET_DVR_IPC_COUNT_OVERFLOW;
                break;
            case 87:
                retCode = HCNET_DVR_MAX_ADD_NUM;
                break;
            case 88:
                // Raw 88 maps to a field declared well below the raw 87 one, as 64094208 + 88 =
                // 64094296.
                retCode = HCNET_DVR_PARAMMODE_ERROR;
                break;
            case 89:
                retCode = HCNET_DVR_CODESPITTER_OFFLINE;
                break;
            case 90:
                retCode = HCNET_DVR_BACKUP_COPYING;
                break;
            case 91:
                retCode = HCNET_DVR_CHAN_NOTSUPPORT;
                break;
            case 92:
                retCode = HCNET_DVR_CALLINEINVALID;
                break;
            case 93:
                retCode = HCNET_DVR_CALCANCELCONFLICT;
                break;
            case 94:
                // Raw 94 names HCNET_DVR_CALPOINTOUTRANGE (64094302) and raw 95 names
                // HCNET_DVR_FILTERRECTINVALID (64094303). The fields are declared in the other
                // order, so when editing, match each label to its field's value, not to its
                // position.
                retCode = HCNET_DVR_CALPOINTOUTRANGE;
                break;
            case 95:
                retCode = HCNET_DVR_FILTERRECTINVALID;
                break;
            case 96:
                retCode = HCNET_DVR_DDNS_DEVOFFLINE;
                break;
            case 97:
                retCode = HCNET_DVR_DDNS_INTER_ERROR;
                break;
            case 98:
                retCode = HCNET_DVR_FUNCTION_NOT_SUPPORT_OS;
                break;
            case 150:
                // After raw 98 the labels jump to 150, 153, 164 and 250 to 252. Raw codes between
                // these labels take the sum path.
                retCode = HCNET_DVR_ALIAS_DUPLICATE;
                break;
            case 153:
                retCode = HCNET_DVR_USER_LOCKED;
                break;
            case 250:
                // Raw 250 gives 64094458.
                retCode = HCNET_DVR_ERROR_DEVICE_NOT_ACTIVATED;
                break;
            case 251:
                retCode = HCNET_DVR_ERROR_RISK_PASSWORD;
                break;
            case 252:
                retCode = HCNET_DVR_ERROR_DEVICE_HAS_ACTIVATED;
                break;
            case 401:
                // Raw 401 opens the RTSP labels, giving 64094609.
                retCode = HCNET_DVR_RTSP_ERROR_NOENOUGHPRI;
                break;
            case 402:
                retCode = HCNET_DVR_RTSP_ERROR_ALLOC_RESOURCE;
                break;
            case 403:
                retCode = HCNET_DVR_RTSP_ERROR_PARAMETER;
                break;
            case 404:
                retCode = HCNET_DVR_RTSP_ERROR_NO_URL;
                break;
            case 406:
                // Raw 406 gives 64094614.
                retCode = HCNET_DVR_RTSP_ERROR_FORCE_STOP;
                break;
            case 407:
                retCode = HCNET_DVR_RTSP_GETPORTFAILED;
                break;
            case 410:
                // Raw 410 gives 64094618.
                retCode = HCNET_DVR_RTSP_DESCRIBERROR;
                break;
            case 411:
                retCode = HCNET_DVR_RTSP_DESCRIBESENDTIMEOUT;
                break;
            case 412:
                retCode = HCNET_DVR_RTSP_DESCRIBESENDERROR;
                break;
            case 413:
                retCode = HCNET_DVR_RTSP_DESCRIBERECVTIMEOUT;
                break;
            case 414:
                retCode = HCNET_DVR_RTSP_DESCRIBERECVDATALOST;
                break;
            case 415:
                retCode = HCNET_DVR_RTSP_DESCRIBERECVERROR;
                break;
            case 416:
                retCode = HCNET_DVR_RTSP_DESCRIBESERVERERR;
                break;
            case 421:
                // Raw 421 gives 64094629.
                retCode = HCNET_DVR_RTSP_SETUPSENDTIMEOUT;
                break;
            case 422:
                retCode = HCNET_DVR_RTSP_SETUPSENDERROR;
                break;
            case 423:
                retCode = HCNET_DVR_RTSP_SETUPRECVTIMEOUT;
                break;
            case 424:
                retCode = HCNET_DVR_RTSP_SETUPRECVDATALOST;
                break;
            case 425:
                retCode = HCNET_DVR_RTSP_SETUPRECVERROR;
                break;
            case 426:
                retCode = HCNET_DVR_RTSP_OVER_MAX_CHAN;
                break;
            case 431:
                // Raw 431 gives 64094639.
                retCode = HCNET_DVR_RTSP_PLAYSENDTIMEOUT;
                break;
            case 432:
                retCode = HCNET_DVR_RTSP_PLAYSENDERROR;
                break;
            case 433:
                retCode = HCNET_DVR_RTSP_PLAYRECVTIMEOUT;
                break;
            case 434:
                retCode = HCNET_DVR_RTSP_PLAYRECVDATALOST;
                break;
            case 435:
                retCode = HCNET_DVR_RTSP_PLAYRECVERROR;
                break;
            case 436:
                retCode = HCNET_DVR_RTSP_PLAYSERVERERR;
                break;
            case 441:
                // Raw 441 gives 64094649.
                retCode = HCNET_DVR_RTSP_TEARDOWNSENDTIMEOUT;
                break;
            case 442:
                retCode = HCNET_DVR_RTSP_TEARDOWNSENDERROR;
                break;
            case 443:
                retCode = HCNET_DVR_RTSP_TEARDOWNRECVTIMEOUT;
                break;
            case 444:
                retCode = HCNET_DVR_RTSP_TEARDOWNRECVDATALOST;
                break;
            case 445:
                retCode = HCNET_DVR_RTSP_TEARDOWNRECVERROR;
                break;
            case 446:
                retCode = HCNET_DVR_RTSP_TEARDOWNSERVERERR;
                break;
            case 164:
                // Raw 164 is the last label but not the largest. It still matches because the
                // switch selects by value, and it gives 64094372.
                retCode = HCNET_DVR_SERVER_NOT_EXIST;
                break;
        }
        // Returns a primitive int. For raw 0 the result is the base, 64094208, itself.
        return retCode;
    }

    /**
     * 将原始错误码转化为文档中的错误码
     */
    public static int getEZErrorCode(int errorCode) {
        // With EZ_ERROR_PUBLIC_BASE at 0, the sum equals errorCode for every int, so no overflow
        // can occur here; getEZErrorCode(380070) returns 380070.
        int retCode = errorCode + EZ_ERROR_PUBLIC_BASE;
        // There is one label, 320020, and its field also holds 320020, so the switch returns the
        // same value the sum already had.
        switch (errorCode) {
            case 320020:
                retCode = EZ_ERROR_MP_CHECK_FILE_ERROR;
                break;
        }
        // Returns either the input or 320020. Any int is accepted, including 0 and negatives,
        // which come back unchanged.
        return retCode;
    }
}
