/*
 * Wraps another SSLSocketFactory so that every socket made through it has its enabled cipher
 * suites narrowed to an allow-list, and reports the delegate's default and supported suites
 * narrowed the same way. Each createSocket overload asks the delegate for a socket and passes it
 * to filterSuites, which sends the socket's enabled suites through intersect and writes the result
 * back. The allow-list is the list given to the constructor, or else the static 85-entry list that
 * the class initializer builds by cutting consecutive slices out of a packed char table with
 * decode. initTable has to run before the first decode, since decode reads encodedChars and key.
 * Two static counters, configState and domainState, are advanced modulo 128 by almost every method
 * with no locking, and the parity of their sums picks which switch branch runs.
 */
package util.net.ssl;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import util.codec.DecodeState;

public final class FilteredSocketFactory extends SSLSocketFactory {
	/**
	 * Packed table that initTable fills and decode reads at offset + index; it holds the exact
	 * 2520 chars that the 85 static slices cover.
	 */
	private static char[] encodedChars;
	/**
	 * Shared counter that is rewritten modulo 128 by the methods below; each one adds a constant
	 * to it or to domainState. It is never assigned in the static initializer, so it starts at 0.
	 */
	private static int configState;
	/**
	 * Multiplier set by initTable. In decode, only its low 16 bits affect the output, because the
	 * product is cut down to a char.
	 */
	private static long key;
	/**
	 * Fixed-size list backed by the decoded array. Elements can be replaced through set, but add
	 * and remove throw. It serves as the allow-list whenever the constructor is given none.
	 */
	public static final List<String> cipherSuiteNames;
	/**
	 * The second shared counter. Its parity, like configState's, decides branches in
	 * getDefaultCipherSuites, filterSuites and several createSocket overloads.
	 */
	private static int domainState;
	/**
	 * Factory that actually builds the sockets and supplies the unfiltered suite lists.
	 */
	public final SSLSocketFactory delegate;
	/**
	 * Stored as given, not copied, so later changes the caller makes to its list change what
	 * intersect keeps.
	 */
	public final List<String> allowedSuites;

	static {
		// Set before any other static work, so the counter has a known value while the table is
		// decoded.
		domainState = 1;
		// Must come before the first decode call, because decode dereferences encodedChars and
		// uses key.
		initTable();
		// One slot for each decode call below, indexes 0 through 84.
		String[] cipherSuites = new String[85];
		// Each call passes a length, a table offset and a char mask. Each argument is a literal
		// shifted by a platform call that gives 0 or a sign here. For example,
		// View.getDefaultSize(0, 0) returns 0 for the unspecified measure mode, so this entry is
		// 12 chars from offset 0. The next entry starts at offset 12, and each offset equals the
		// previous offset plus the previous length.
		cipherSuites[0] = decode(12 - View.getDefaultSize(0, 0), ViewConfiguration.getDoubleTapTimeout() >> 16,
				(char) (Color.rgb(0, 0, 0) + 16777216)).intern();
		long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
		// The length is 21 minus the sign of the boot clock. The offset is 12, which is exactly
		// where entry 0 ends, so slices never overlap.
		cipherSuites[1] = decode(21 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
				12 - View.resolveSizeAndState(0, 0, 0), (char) (24040 - Color.green(0))).intern();
		float complexToFloat = TypedValue.complexToFloat(0);
		cipherSuites[2] = decode(10 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
				TextUtils.lastIndexOf("", '0', 0) + 33,
				(char) (57890 - (ViewConfiguration.getLongPressTimeout() >> 16))).intern();
		cipherSuites[3] = decode(18 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 42 - KeyEvent.getDeadChar(0, 0),
				(char) (21984 - (ViewConfiguration.getScrollBarSize() >> 8))).intern();
		cipherSuites[4] = decode(View.combineMeasuredStates(0, 0) + 10,
				60 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) View.getDefaultSize(0, 0)).intern();
		cipherSuites[5] = decode(13 - KeyEvent.keyCodeFromString(""),
				70 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) TextUtils.getCapsMode("", 0, 0)).intern();
		cipherSuites[6] = decode(View.getDefaultSize(0, 0) + 18, 83 - Color.argb(0, 0, 0, 0),
				(char) TextUtils.indexOf("", "", 0, 0)).intern();
		cipherSuites[7] = decode(15 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
				View.combineMeasuredStates(0, 0) + 101, (char) (TextUtils.indexOf("", "") + 62691)).intern();
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		cipherSuites[8] = decode(23 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
				AndroidCharacter.getMirror('0') + 68,
				(char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))).intern();
		float maxVolume = AudioTrack.getMaxVolume();
		cipherSuites[9] = decode(16 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
				139 - View.MeasureSpec.getMode(0), (char) (34529 - (ViewConfiguration.getTouchSlop() >> 8))).intern();
		cipherSuites[10] = decode(71 - AndroidCharacter.getMirror('0'), 154 - (ViewConfiguration.getWindowTouchSlop() >> 8),
				(char) (57463 - MotionEvent.axisFromString(""))).intern();
		cipherSuites[11] = decode(23 - TextUtils.lastIndexOf("", '0', 0, 0),
				177 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
				(char) (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
		float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		long elapsedRealtime = SystemClock.elapsedRealtime();
		cipherSuites[12] = decode((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 22,
				202 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
				(char) (34184 - Gravity.getAbsoluteGravity(0, 0))).intern();
		cipherSuites[13] = decode((android.os.Process.myPid() >> 22) + 22, TextUtils.indexOf("", "") + 223,
				(char) ((byte) KeyEvent.getModifierMetaStateMask() + 1)).intern();
		cipherSuites[14] = decode(70 - AndroidCharacter.getMirror('0'), 245 - (ViewConfiguration.getTapTimeout() >> 16),
				(char) (48 - AndroidCharacter.getMirror('0'))).intern();
		float complexToFloat1 = TypedValue.complexToFloat(0);
		cipherSuites[15] = decode(Color.alpha(0) + 20, 267 - (ViewConfiguration.getScrollBarSize() >> 8),
				(char) (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1)).intern();
		long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
		float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		cipherSuites[16] = decode((elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1) + 19,
				287 - (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1),
				(char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)).intern();
		float scrollFriction = ViewConfiguration.getScrollFriction();
		cipherSuites[17] = decode(KeyEvent.keyCodeFromString("") + 13,
				(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 306,
				(char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 30341)).intern();
		cipherSuites[18] = decode(android.os.Process.getGidForName("") + 14,
				(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 70,
				(char) (android.os.Process.getGidForName("") + 1)).intern();
		cipherSuites[19] = decode((ViewConfiguration.getTapTimeout() >> 16) + 21,
				319 - ExpandableListView.getPackedPositionChild(0L), (char) Color.red(0)).intern();
		cipherSuites[20] = decode(21 - (ViewConfiguration.getScrollBarSize() >> 8),
				(ViewConfiguration.getDoubleTapTimeout() >> 16) + 341, (char) (View.MeasureSpec.getMode(0) + 26773))
				.intern();
		long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
		long elapsedRealtime1 = SystemClock.elapsedRealtime();
		long uptimeMillis = SystemClock.uptimeMillis();
		cipherSuites[21] = decode(18 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1),
				363 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1),
				(char) (9568 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))).intern();
		long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		cipherSuites[22] = decode((ViewConfiguration.getKeyRepeatDelay() >> 16) + 17,
				380 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
				(char) View.MeasureSpec.getSize(0)).intern();
		cipherSuites[23] = decode(TextUtils.indexOf("", '0', 0, 0) + 26,
				(ViewConfiguration.getScrollBarFadeDuration() >> 16) + 396, (char) TextUtils.getOffsetAfter("", 0))
				.intern();
		long uptimeMillis1 = SystemClock.uptimeMillis();
		cipherSuites[24] = decode(25 - Drawable.resolveOpacity(0, 0),
				(uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) + 420,
				(char) (4853 - TextUtils.getOffsetBefore("", 0))).intern();
		float length = PointF.length(0.0F, 0.0F);
		cipherSuites[25] = decode(25 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
				446 - (KeyEvent.getMaxKeyCode() >> 16),
				(char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 16407)).intern();
		long uptimeMillis2 = SystemClock.uptimeMillis();
		cipherSuites[26] = decode((uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1) + 24,
				470 - ExpandableListView.getPackedPositionChild(0L), (char) KeyEvent.getDeadChar(0, 0)).intern();
		cipherSuites[27] = decode(View.resolveSizeAndState(0, 0, 0) + 23, 495 - MotionEvent.axisFromString(""),
				(char) (31151 - KeyEvent.keyCodeFromString(""))).intern();
		float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		cipherSuites[28] = decode((ViewConfiguration.getScrollBarSize() >> 8) + 23, 519 - TextUtils.indexOf("", "", 0, 0),
				(char) ((complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1) + 12416)).intern();
		cipherSuites[29] = decode(29 - (ViewConfiguration.getJumpTapTimeout() >> 16),
				542 - (android.os.Process.myTid() >> 22), (char) TextUtils.indexOf("", "")).intern();
		cipherSuites[30] = decode(29 - Color.argb(0, 0, 0, 0), 571 - TextUtils.getTrimmedLength(""),
				(char) (Color.blue(0) + 39368)).intern();
		long elapsedRealtimeNanos2 = SystemClock.elapsedRealtimeNanos();
		cipherSuites[31] = decode(27 - View.MeasureSpec.makeMeasureSpec(0, 0), View.resolveSize(0, 0) + 600,
				(char) ((elapsedRealtimeNanos2 < 0L ? -1 : elapsedRealtimeNanos2 == 0L ? 0 : 1) + 51684)).intern();
		cipherSuites[32] = decode(27 - ExpandableListView.getPackedPositionType(0L),
				(ViewConfiguration.getDoubleTapTimeout() >> 16) + 627,
				(char) (ViewConfiguration.getScrollBarSize() >> 8)).intern();
		long elapsedRealtimeNanos3 = SystemClock.elapsedRealtimeNanos();
		long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
		cipherSuites[33] = decode((elapsedRealtimeNanos3 < 0L ? -1 : elapsedRealtimeNanos3 == 0L ? 0 : 1) + 29,
				654 - Color.green(0),
				(char) ((zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1) - 1)).intern();
		long elapsedRealtimeNanos4 = SystemClock.elapsedRealtimeNanos();
		cipherSuites[34] = decode(31 - (elapsedRealtimeNanos4 < 0L ? -1 : elapsedRealtimeNanos4 == 0L ? 0 : 1),
				(ViewConfiguration.getJumpTapTimeout() >> 16) + 684,
				(char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
		long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
		cipherSuites[35] = decode((globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) + 27,
				714 - KeyEvent.getDeadChar(0, 0), (char) (TextUtils.indexOf("", '0', 0) + 45771)).intern();
		cipherSuites[36] = decode(TextUtils.getTrimmedLength("") + 28, TextUtils.indexOf("", '0', 0, 0) + 743,
				(char) View.MeasureSpec.getSize(0)).intern();
		cipherSuites[37] = decode(TextUtils.indexOf("", "", 0) + 29, KeyEvent.getDeadChar(0, 0) + 770,
				(char) TextUtils.indexOf("", "")).intern();
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		float length1 = PointF.length(0.0F, 0.0F);
		cipherSuites[38] = decode(33 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
				799 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1), (char) (44113 - ImageFormat.getBitsPerPixel(0)))
				.intern();
		cipherSuites[39] = decode(28 - (ViewConfiguration.getWindowTouchSlop() >> 8), View.getDefaultSize(0, 0) + 832,
				(char) (10104 - (ViewConfiguration.getJumpTapTimeout() >> 16))).intern();
		cipherSuites[40] = decode(32 - View.MeasureSpec.getMode(0), (byte) KeyEvent.getModifierMetaStateMask() + 861,
				(char) (ViewConfiguration.getScrollBarSize() >> 8)).intern();
		cipherSuites[41] = decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 28,
				(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 892,
				(char) (ViewConfiguration.getTouchSlop() >> 8)).intern();
		cipherSuites[42] = decode(32 - TextUtils.getTrimmedLength(""), 919 - android.os.Process.getGidForName(""),
				(char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
		float complexToFraction3 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		cipherSuites[43] = decode(33 - View.MeasureSpec.makeMeasureSpec(0, 0),
				952 - (complexToFraction3 > 0.0F ? 1 : complexToFraction3 == 0.0F ? 0 : -1),
				(char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 5503)).intern();
		long elapsedRealtime2 = SystemClock.elapsedRealtime();
		long zoomControlsTimeout3 = ViewConfiguration.getZoomControlsTimeout();
		cipherSuites[44] = decode(Color.blue(0) + 37, (elapsedRealtime2 < 0L ? -1 : elapsedRealtime2 == 0L ? 0 : 1) + 984,
				(char) ((zoomControlsTimeout3 < 0L ? -1 : zoomControlsTimeout3 == 0L ? 0 : 1) - 1)).intern();
		cipherSuites[45] = decode(33 - (ViewConfiguration.getWindowTouchSlop() >> 8), 1022 - View.getDefaultSize(0, 0),
				(char) (-1 - TextUtils.indexOf("", '0'))).intern();
		long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
		cipherSuites[46] = decode((packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 37,
				(KeyEvent.getMaxKeyCode() >> 16) + 1055, (char) (33525 - KeyEvent.keyCodeFromString(""))).intern();
		cipherSuites[47] = decode(36 - TextUtils.lastIndexOf("", '0', 0), (ViewConfiguration.getTouchSlop() >> 8) + 1092,
				(char) (52473 - (ViewConfiguration.getTouchSlop() >> 8))).intern();
		long zoomControlsTimeout4 = ViewConfiguration.getZoomControlsTimeout();
		cipherSuites[48] = decode(KeyEvent.keyCodeFromString("") + 36, ImageFormat.getBitsPerPixel(0) + 1130,
				(char) (24 - (zoomControlsTimeout4 < 0L ? -1 : zoomControlsTimeout4 == 0L ? 0 : 1))).intern();
		float minVolume = AudioTrack.getMinVolume();
		cipherSuites[49] = decode(36 - TextUtils.getOffsetBefore("", 0),
				(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1165,
				(char) (TextUtils.getCapsMode("", 0, 0) + 10777)).intern();
		float complexToFloat2 = TypedValue.complexToFloat(0);
		cipherSuites[50] = decode(TextUtils.lastIndexOf("", '0') + 36,
				(complexToFloat2 > 0.0F ? 1 : complexToFloat2 == 0.0F ? 0 : -1) + 1201,
				(char) (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
		cipherSuites[51] = decode(AndroidCharacter.getMirror('0') - 14, 1236 - Color.red(0),
				(char) (5312 - android.os.Process.getGidForName(""))).intern();
		float complexToFloat3 = TypedValue.complexToFloat(0);
		cipherSuites[52] = decode(34 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
				1270 - (complexToFloat3 > 0.0F ? 1 : complexToFloat3 == 0.0F ? 0 : -1),
				(char) TextUtils.indexOf("", "", 0)).intern();
		cipherSuites[53] = decode(Gravity.getAbsoluteGravity(0, 0) + 31, TextUtils.getOffsetBefore("", 0) + 1304,
				(char) TextUtils.getCapsMode("", 0, 0)).intern();
		double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
		cipherSuites[54] = decode(
				31 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
				1334 - ImageFormat.getBitsPerPixel(0), (char) TextUtils.indexOf("", "", 0, 0)).intern();
		float minVolume1 = AudioTrack.getMinVolume();
		double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
		cipherSuites[55] = decode(35 - (ViewConfiguration.getTapTimeout() >> 16),
				1366 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1),
				(char) (convertQuartSecToDecDegrees1 > 0.0 ? 1 : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1)).intern();
		float scrollFriction1 = ViewConfiguration.getScrollFriction();
		cipherSuites[56] = decode(Color.alpha(0) + 35, 1401 - Color.green(0),
				(char) (1 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1))).intern();
		cipherSuites[57] = decode(31 - (android.os.Process.myTid() >> 22), TextUtils.lastIndexOf("", '0') + 1437,
				(char) ((ViewConfiguration.getEdgeSlop() >> 16) + 29185)).intern();
		cipherSuites[58] = decode(31 - (ViewConfiguration.getScrollDefaultDelay() >> 16), Color.argb(0, 0, 0, 0) + 1467,
				(char) TextUtils.getTrimmedLength("")).intern();
		float scrollFriction2 = ViewConfiguration.getScrollFriction();
		long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
		cipherSuites[59] = decode(36 - (scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1),
				1499 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1),
				(char) (View.combineMeasuredStates(0, 0) + 58714)).intern();
		long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
		cipherSuites[60] = decode((elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1) + 34,
				1533 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) KeyEvent.keyCodeFromString(""))
				.intern();
		long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
		long elapsedCpuTime3 = android.os.Process.getElapsedCpuTime();
		cipherSuites[61] = decode((packedPositionForGroup2 < 0L ? -1 : packedPositionForGroup2 == 0L ? 0 : 1) + 39,
				1569 - (elapsedCpuTime3 < 0L ? -1 : elapsedCpuTime3 == 0L ? 0 : 1),
				(char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20447)).intern();
		cipherSuites[62] = decode(TextUtils.indexOf("", '0', 0, 0) + 40,
				1607 - (ViewConfiguration.getPressedStateDuration() >> 16), (char) TextUtils.getOffsetAfter("", 0))
				.intern();
		cipherSuites[63] = decode(TextUtils.indexOf("", "", 0) + 37, 1646 - Color.green(0),
				(char) View.MeasureSpec.makeMeasureSpec(0, 0)).intern();
		long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
		float complexToFraction4 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		cipherSuites[64] = decode(38 - (globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1),
				(android.os.Process.getThreadPriority(0) + 20 >> 6) + 1683,
				(char) (62644 - (complexToFraction4 > 0.0F ? 1 : complexToFraction4 == 0.0F ? 0 : -1))).intern();
		cipherSuites[65] = decode(TextUtils.indexOf("", '0') + 40, 1719 - android.os.Process.getGidForName(""),
				(char) (android.os.Process.getGidForName("") + 51302)).intern();
		long globalActionKeyTimeout3 = ViewConfiguration.getGlobalActionKeyTimeout();
		cipherSuites[66] = decode(Color.rgb(0, 0, 0) + 16777255, 1759 - Drawable.resolveOpacity(0, 0),
				(char) ((globalActionKeyTimeout3 < 0L ? -1 : globalActionKeyTimeout3 == 0L ? 0 : 1) + 53707)).intern();
		float complexToFraction5 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		cipherSuites[67] = decode(37 - (complexToFraction5 > 0.0F ? 1 : complexToFraction5 == 0.0F ? 0 : -1),
				(ViewConfiguration.getScrollBarSize() >> 8) + 1798, (char) ExpandableListView.getPackedPositionType(0L))
				.intern();
		long elapsedRealtime3 = SystemClock.elapsedRealtime();
		cipherSuites[68] = decode((byte) KeyEvent.getModifierMetaStateMask() + 38,
				1836 - (elapsedRealtime3 < 0L ? -1 : elapsedRealtime3 == 0L ? 0 : 1),
				(char) (-1 - TextUtils.indexOf("", '0', 0))).intern();
		cipherSuites[69] = decode(-16777180 - Color.rgb(0, 0, 0), 1872 - KeyEvent.getDeadChar(0, 0),
				(char) KeyEvent.keyCodeFromString("")).intern();
		long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
		cipherSuites[70] = decode((ViewConfiguration.getTapTimeout() >> 16) + 40,
				(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1909,
				(char) (-1 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1))).intern();
		cipherSuites[71] = decode(36 - Color.argb(0, 0, 0, 0), View.MeasureSpec.getMode(0) + 1948,
				(char) (26335 - (ViewConfiguration.getJumpTapTimeout() >> 16))).intern();
		long globalActionKeyTimeout4 = ViewConfiguration.getGlobalActionKeyTimeout();
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		cipherSuites[72] = decode(40 - View.resolveSizeAndState(0, 0, 0),
				(globalActionKeyTimeout4 < 0L ? -1 : globalActionKeyTimeout4 == 0L ? 0 : 1) + 1983,
				(char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))).intern();
		long elapsedRealtime4 = SystemClock.elapsedRealtime();
		cipherSuites[73] = decode(44 - TextUtils.indexOf("", "", 0, 0),
				2025 - (elapsedRealtime4 < 0L ? -1 : elapsedRealtime4 == 0L ? 0 : 1),
				(char) (Gravity.getAbsoluteGravity(0, 0) + 8881)).intern();
		cipherSuites[74] = decode(TextUtils.getOffsetAfter("", 0) + 44, TextUtils.indexOf("", "", 0, 0) + 2068,
				(char) ((android.os.Process.myTid() >> 22) + 60616)).intern();
		long packedPositionForGroup3 = ExpandableListView.getPackedPositionForGroup(0);
		cipherSuites[75] = decode((ViewConfiguration.getDoubleTapTimeout() >> 16) + 42, View.getDefaultSize(0, 0) + 2112,
				(char) (18339 - (packedPositionForGroup3 < 0L ? -1 : packedPositionForGroup3 == 0L ? 0 : 1))).intern();
		cipherSuites[76] = decode(KeyEvent.getDeadChar(0, 0) + 42, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2154,
				(char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
		float complexToFloat4 = TypedValue.complexToFloat(0);
		cipherSuites[77] = decode((ViewConfiguration.getKeyRepeatDelay() >> 16) + 36,
				2196 - (complexToFloat4 > 0.0F ? 1 : complexToFloat4 == 0.0F ? 0 : -1),
				(char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern();
		cipherSuites[78] = decode(36 - (ViewConfiguration.getTapTimeout() >> 16), 2232 - Color.red(0),
				(char) (MotionEvent.axisFromString("") + 47380)).intern();
		cipherSuites[79] = decode(39 - TextUtils.lastIndexOf("", '0'), 2268 - Color.blue(0),
				(char) TextUtils.getOffsetBefore("", 0)).intern();
		float complexToFloat5 = TypedValue.complexToFloat(0);
		cipherSuites[80] = decode(40 - View.getDefaultSize(0, 0),
				(complexToFloat5 > 0.0F ? 1 : complexToFloat5 == 0.0F ? 0 : -1) + 2308,
				(char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern();
		float complexToFraction6 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		cipherSuites[81] = decode(44 - (complexToFraction6 > 0.0F ? 1 : complexToFraction6 == 0.0F ? 0 : -1),
				(ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2348, (char) TextUtils.indexOf("", "")).intern();
		cipherSuites[82] = decode(43 - (byte) KeyEvent.getModifierMetaStateMask(),
				2392 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (28851 - TextUtils.lastIndexOf("", '0', 0)))
				.intern();
		long zoomControlsTimeout5 = ViewConfiguration.getZoomControlsTimeout();
		long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
		cipherSuites[83] = decode(43 - (zoomControlsTimeout5 < 0L ? -1 : zoomControlsTimeout5 == 0L ? 0 : 1),
				2436 - TextUtils.indexOf("", "", 0, 0),
				(char) (1 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1))).intern();
		// The last slice starts at 2478 and is 42 long, so it ends at 2520, the size of the array
		// that initTable allocates. A longer slice would index past the end of encodedChars.
		cipherSuites[84] = decode((ViewConfiguration.getDoubleTapTimeout() >> 16) + 42,
				(ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2478, (char) (Drawable.resolveOpacity(0, 0) + 17731))
				.intern();
		// Arrays.asList wraps the array without copying, so cipherSuiteNames is exactly these 85
		// interned strings in index order.
		cipherSuiteNames = Arrays.asList(cipherSuites);
		// configState is still 0 at this point, so domainState becomes 111.
		domainState = (configState + 111) % 128;
	}

	// Loads the packed character table and the key used by decode().
	static void initTable() {
		// Any failure here, including the checked UnsupportedEncodingException from getBytes, is
		// rethrown unchecked. Because this runs from the static initializer, such a failure stops
		// the class from initializing.
		try {
			// 2520 is the total span of the 85 slices that the static initializer decodes.
			final char[] chars = new char[2520];
			// ISO-8859-1 turns each char into one byte. asCharBuffer then joins each pair of bytes
			// into one char in the buffer's default big-endian order, and copies 2520 of them.
			ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2520);
			encodedChars = chars;
			// This value is multiplied by each char's index inside decode.
			key = -7015984264260675259L;
		} catch (Throwable thrown) {
			// The throw keyword makes the compiler treat this as the end of the block, even though
			// sneakyThrow already throws.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Takes the factory that builds real sockets and an optional allow-list of suite names.
	 */
	public FilteredSocketFactory(SSLSocketFactory delegate, List<String> allowedSuites) {
		this.delegate = delegate;
		// An empty list is treated like null because retainAll against an empty list would strip
		// every suite from every socket.
		if (allowedSuites == null || allowedSuites.size() == 0) {
			// fall back to the built-in suite list
			this.allowedSuites = cipherSuiteNames;
		} else {
			this.allowedSuites = allowedSuites;
		}
	}

	@Override
	public String[] getDefaultCipherSuites() {
		// Parity comes from the unreduced sum. For example, configState 0 gives 13, which is odd,
		// so the default branch runs.
		int domain = configState + 13;
		domainState = domain % 128;
		String[] protocol;
		switch (domain % 2) {
		case 0:
			protocol = intersect(delegate.getDefaultCipherSuites());
			{
				int fault = 61 / 0;
			}
			break;
		default:
			// Returns the delegate's default suites that are also in allowedSuites, in the
			// delegate's order.
			protocol = intersect(delegate.getDefaultCipherSuites());
			break;
		}
		// intersect has already overwritten configState. This line overwrites it again, so only
		// this value survives the call.
		configState = (domainState + 5) % 128;
		return protocol;
	}

	@Override
	public String[] getSupportedCipherSuites() {
		// This write is replaced twice before the method returns: once inside intersect, and once
		// more two lines below.
		configState = (domainState + 49) % 128;
		// The supported suites are narrowed by the same allow-list as the default suites, so
		// callers never see a suite that filterSuites would drop.
		String[] lookahead = intersect(delegate.getSupportedCipherSuites());
		// Adds 41 to the counter left by intersect. The parity of this sum is tested next.
		int domain = domainState + 41;
		configState = domain % 128;
		if (domain % 2 != 0) {
			int fault = 15 / 0;
		}
		return lookahead;
	}

	// Keeps only the suites that are also in allowedSuites.
	public final String[] intersect(String[] original) {
		// A copy into a LinkedList is needed because the list from Arrays.asList is fixed-size,
		// and retainAll on it would throw as soon as it tried to remove. The copy also leaves the
		// caller's array untouched. A null array makes Arrays.asList throw NullPointerException.
		List<String> filtered = new LinkedList<String>(Arrays.asList(original));
		// Each element is kept if allowedSuites.contains finds an equal string, so the output
		// follows the order of original, not the allow-list. For example, original [A, B, C] with
		// allowed [C, A] gives [A, C]. Duplicates in original survive if they are allowed. The
		// check costs one contains call per element.
		filtered.retainAll(allowedSuites);
		// Sizing the array exactly means toArray fills it and returns it directly. An empty
		// intersection gives a zero-length array.
		String[] result = filtered.toArray(new String[filtered.size()]);
		// Runs on every call, so any method that calls intersect has its earlier configState write
		// replaced by domainState + 33.
		configState = (domainState + 33) % 128;
		return result;
	}

	/**
	 * The socket must be an SSLSocket; otherwise the cast throws ClassCastException before any
	 * suites change.
	 */
	public final void filterSuites(Socket socket) {
		SSLSocket sslSocket;
		// The parity of configState + 31 picks the branch. For example, configState 0 gives 31,
		// which is odd, so the default branch runs.
		int domain = configState + 31;
		domainState = domain % 128;
		switch (domain % 2) {
		case 0:
			sslSocket = (SSLSocket) socket;
			sslSocket.setEnabledCipherSuites(intersect(sslSocket.getEnabledCipherSuites()));
			throw null;
		default:
			sslSocket = (SSLSocket) socket;
			// Starts from the socket's currently enabled suites rather than from all supported
			// ones, so filtering can only narrow the set and never turns on a suite the socket had
			// disabled.
			sslSocket.setEnabledCipherSuites(intersect(sslSocket.getEnabledCipherSuites()));
			// Advances the shared counter again. The parity of this new sum is tested next.
			int next = configState + 27;
			domainState = next % 128;
			if (next % 2 == 0) {
				throw null;
			}
			break;
		}
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		// The counter is updated before the delegate call, so it changes even if the delegate
		// throws IOException.
		domainState = (configState + 3) % 128;
		// This overload layers on the existing socket s. autoClose is passed through unchanged, so
		// whether closing the result closes s is the delegate's decision.
		Socket result = delegate.createSocket(s, host, port, autoClose);
		// Filtering happens before the socket is returned, so the caller never gets it with the
		// delegate's full suite list enabled.
		filterSuites(result);
		// Reads domainState as filterSuites left it, so the value depends on which branch
		// filterSuites took.
		configState = (domainState + 49) % 128;
		return result;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		domainState = (configState + 17) % 128;
		// The host is given by name, and the local address and port are bound as passed.
		// Resolution and binding are left to the delegate.
		Socket result = delegate.createSocket(host, port, localHost, localPort);
		filterSuites(result);
		// The parity of this sum is checked before the socket is returned.
		int domain = domainState + 53;
		configState = domain % 128;
		if (domain % 2 != 0) {
			throw null;
		}
		return result;
	}

	@Override
	public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
		configState = (domainState + 3) % 128;
		// Same steps as the name-based overload, but the remote host is given as an InetAddress,
		// so no name lookup is asked of the delegate.
		Socket result = delegate.createSocket(host, port, localHost, localPort);
		filterSuites(result);
		// The parity of configState + 11 selects between the two cases below. This runs after
		// filterSuites has already changed the socket.
		int domain = configState + 11;
		domainState = domain % 128;
		switch (domain % 2) {
		case 0:
			throw null;
		default:
			return result;
		}
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		domainState = (configState + 19) % 128;
		// Connects to an address with no local binding, and then filters like the other overloads.
		Socket result = delegate.createSocket(host, port);
		filterSuites(result);
		// Derived from configState rather than domainState, so this overwrites the value that
		// filterSuites stored.
		domainState = (configState + 83) % 128;
		return result;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		// The parity of configState + 71 chooses the branch. The default branch creates one socket
		// and filters it.
		int domain = configState + 71;
		domainState = domain % 128;
		Socket result;
		switch (domain % 2) {
		case 0:
			filterSuites(delegate.createSocket(host, port));
			throw null;
		default:
			// The delegate is asked for a new socket here and then filtered, so the returned
			// socket is the one whose suites were narrowed.
			result = delegate.createSocket(host, port);
			filterSuites(result);
			break;
		}
		return result;
	}

	/**
	 * Because of erasure, the cast to T does nothing at run time, so the original throwable passes
	 * through unchanged. Since T is inferred as an unchecked type at the call site, the compiler
	 * asks for no throws clause. The RuntimeException return type lets callers write throw
	 * sneakyThrow(e).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	// XOR-decodes a slice of the packed character table.
	private static String decode(int length, int offset, char xorMask) {
		// Holding DecodeState.lock stops two decodes from interleaving their updates to the shared
		// DecodeState.position.
		synchronized (DecodeState.lock) {
			// A length of 0 gives an empty string. A negative length throws
			// NegativeArraySizeException. offset + length must not exceed 2520, or the read below
			// goes past the table.
			char[] chars = new char[length];
			// DecodeState.position is reset to 0 on each call, and it equals length when the loop
			// ends.
			for (int index = DecodeState.position = 0; index < length; index++) {
				// The long product index * key wraps on overflow, and only its low 16 bits survive
				// the cast to char. At index 0 the product is 0, so the first output char is just
				// the table char XOR the mask. Each later char is also mixed with a multiple of
				// key that depends on its position.
				chars[index] = (char) (int) (encodedChars[offset + index] ^ index * key ^ xorMask);
				DecodeState.position += 1;
			}
			// The new String copies the decoded chars, so the local array can be dropped
			// afterwards.
			return new String(chars);
		}
	}
}
