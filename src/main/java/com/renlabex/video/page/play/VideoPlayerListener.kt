package com.renlabex.video.page.play

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 播放器回调接口合集（准备完成、播放完成、缓冲、拖动完成、尺寸变化、错误、信息）
 */
interface VideoPlayerListener : IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener
