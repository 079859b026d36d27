/*
 * Keeps a reconnecting TCP client to the host and port of a Servo and exchanges varint32
 * length-prefixed protobuf Messages.Message frames over a Netty pipeline. start() sets the running
 * flag and calls boot(), which connects and installs pipeline callbacks that forward connect,
 * disconnect, read, write and error events to the CtrClientHandler. Disconnects, read idle,
 * exceptions and failed connects call restart(), which closes the channel and boots again, either
 * at once or after time_reconnect seconds, while running and when the Servo allows auto-connect.
 * All instances share one static event loop group, and shutdown() ends it for every client.
 */
package com.ralrito.client;

import com.ralrito.common.Servo;
import com.ralrito.protocol.Messages;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class CtrClient {

    /**
     * Shared by all clients and created once in the static block; after shutdown() it is null and
     * nothing creates it again.
     */
    private static EventLoopGroup events;
    private static int key;

    static {
        events = new NioEventLoopGroup();
    }

    /**
     * EventLoopGroup is an ExecutorService, so tasks submitted here run on the same threads as the
     * channel callbacks.
     */
    public static ExecutorService getES() {
        return events;
    }

    /**
     * Ends the shared group for every client, and the static block does not run again, so no
     * client can connect afterwards.
     */
    public static void shutdown() {
        events.shutdownGracefully();
        events = null;
    }

    public static int getKey() {
        // Returns the value before incrementing, so the first call gives 0, then 1, shared across
        // all clients.
        return key++;
    }

    /**
     * In seconds; used both as the connect timeout and as the delay before a non-immediate
     * reconnect.
     */
    private int time_reconnect = 3;
    /**
     * In seconds; with 18, a heartbeat is written after 18 s without writes, and the link is
     * restarted after 36 s without reads.
     */
    private int time_heartbeat = 18;

    /** 运行开关 */
    private boolean running = false;

    private CtrClientHandler handler;
    private final Servo servo;

    /**
     * Set by boot() to the still-connecting channel and again when it becomes active; null after
     * restart() or stop().
     */
    private Channel channel;

    public CtrClient(Servo s) {
        this.servo = s;
    }

    /** 设置重连时间间隔 */
    public void setTimeReconnect(int value) {
        time_reconnect = value;
    }

    /** 设置心跳闲置时间阈值（实际会产生2倍，1倍：检查，2倍：重连） */
    public void setTimeHeartbeat(int value) {
        time_heartbeat = value;
    }

    /** 是否正在运行 */
    public boolean isRunning() {
        return running;
    }

    /** 是否处于“连接”状态 */
    public boolean isConnected() {
        // A channel that is still connecting is not active, so this stays false until
        // channelActive fires.
        return channel == null ? false : channel.isActive();
    }

    /** 设置事件处理器 */
    public void setHandler(CtrClientHandler h) {
        handler = h;
    }

    /** 服务端配置数据 */
    public Servo getServo() {
        return servo;
    }

    /** 开动开关 */
    public void start() {
        // The guard keeps a second start() from opening a second connection.
        if (!running) {
            running = true;
            boot();
        }
    }

    /** 引导连接网络 */
    private void boot() {
        // Checked again because boot() also runs from scheduled reconnects, which may fire after
        // stop() cleared the flag.
        if (running) {
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(events);
            bootstrap.channel(NioSocketChannel.class);
            bootstrap.handler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(final SocketChannel sc) throws Exception {
                    ChannelPipeline pipeline = sc.pipeline();
                    // Reader idle is twice the heartbeat time, writer idle is once, and 0 turns
                    // off the all-idle alarm.
                    pipeline.addLast(new IdleStateHandler(time_heartbeat * 2, time_heartbeat, 0));//读、写闹钟
                    // Inbound data passes through here first: this splits the stream by varint32
                    // length, then the decoder parses each frame, so the adapter below always
                    // receives Messages.Message objects.
                    pipeline.addLast(new ProtobufVarint32FrameDecoder());
                    pipeline.addLast(new ProtobufDecoder(Messages.Message.getDefaultInstance()));
                    pipeline.addLast(new ChannelInboundHandlerAdapter() {
                        @Override
                        public void channelActive(ChannelHandlerContext ctx) {
                            // handler is used without a null check in every callback, so
                            // setHandler must be called before start. The channel is stored
                            // first: on a fast link this runs before boot() has stored it, and
                            // a send from connected() would throw.
                            channel = ctx.channel();
                            handler.connected(CtrClient.this);
                        }
                        @Override
                        public void channelInactive(ChannelHandlerContext ctx) {
                            handler.disconnected(CtrClient.this);
                            restart(false);
                        }
                        @Override
                        public void channelRead(ChannelHandlerContext ctx, Object msg) {
                            // The queue argument is always null here, so implementations must
                            // accept a null third parameter.
                            handler.received(CtrClient.this, (Messages.Message)msg, null);
                        }
                        // These empty overrides consume the events here instead of passing them on
                        // along the pipeline.
                        @Override
                        public void channelReadComplete(ChannelHandlerContext ctx) {}
                        @Override
                        public void channelRegistered(ChannelHandlerContext ctx) {}
                        @Override
                        public void channelUnregistered(ChannelHandlerContext ctx) {}
                        @Override
                        public void channelWritabilityChanged(ChannelHandlerContext ctx) {}
                        @Override
                        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
                            if (evt instanceof IdleStateEvent) {
                                IdleStateEvent e = (IdleStateEvent) evt;
                                if (e.state() == IdleState.READER_IDLE) {//读闹钟
                                    //发现故障，立即重启链接
                                    restart(true);
                                } else if (e.state() == IdleState.WRITER_IDLE) {//写闹钟
                                    // This write goes through the outbound handlers below, so
                                    // handler.sent also sees every heartbeat.
                                    ctx.channel().writeAndFlush(Messages.Message.newBuilder().setHeartbeat(
                                            Messages.Heartbeat.getDefaultInstance()).build());
                                } else {//未知闹钟，通常不会触发，但考到健壮，立即重启链接
                                    restart(true);
                                }
                            }
                        }
                        @Override
                        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                            // Covers errors from decoding and from the handler callbacks; the
                            // client reports them and then reconnects at once.
                            handler.excepted(CtrClient.this, cause);
                            restart(true);
                        }
                    });
                    // Outbound writes run from the pipeline's tail towards its head: the adapter
                    // below sees the Message, ProtobufEncoder turns it into bytes, and this
                    // prepender adds the varint32 length.
                    pipeline.addLast(new ProtobufVarint32LengthFieldPrepender());
                    pipeline.addLast(new ProtobufEncoder());
                    pipeline.addLast(new ChannelOutboundHandlerAdapter(){
                        @Override
                        public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
                            super.write(ctx, msg, promise);
                            // Called once the write has been passed on, not once it reaches the
                            // wire; send() accepts any Object, but this cast requires a
                            // Messages.Message.
                            handler.sent(CtrClient.this, (Messages.Message)msg);
                        }
                        @Override
                        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {}
                    });
                }
            });
            // With time_reconnect 3 the connect attempt gives up after 3000 ms.
            bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, time_reconnect * 1000);
            // isConnected stays false until the channel becomes active.
            channel = bootstrap.connect(servo.getIp(), servo.getPort()).addListener(
                    new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture cf) throws Exception {
                    // A cancelled attempt does not reconnect; any other failure schedules a
                    // delayed reconnect and then reports the cause if there is one.
                    if (!(cf.isSuccess() || cf.isCancelled())) {
                        //关闭socket，并延时重连
                        restart(false);
                        //异常信息
                        if (cf.cause() != null) {
                            handler.excepted(CtrClient.this, cf.cause());
                        }
                    }
                }
            }).channel();
        }
    }

    /** 重启 */
    private void restart(boolean now) {
        if (running) {
            // Without auto-connect, running stays true and start() does nothing, so only stop()
            // followed by start() reconnects.
            if (servo.isAutoConnect()) {
                if (channel != null) {
                    channel.close();
                    channel = null;
                }
                if (now) {
                    boot();
                } else {
                    // The delayed reconnect runs on the shared event loop group.
                    events.schedule(new Runnable() {
                        @Override public void run() {
                            boot();
                        }
                    }, time_reconnect, TimeUnit.SECONDS);
                }
            }
        }
    }

    /** 发送 */
    public void send(Object msg) {
        // Nothing is queued while disconnected, so callers must check isConnected() or handle the
        // exception.
        if (running && isConnected()) {
            channel.writeAndFlush(msg);
        } else {
            throw new RuntimeException("Client not running or active");
        }
    }

    /** 停止 */
    public void stop() {
        if (running) {
            // Cleared before closing so the channelInactive callback's restart() sees running as
            // false and does not reconnect.
            running = false;
            if (channel != null) {
                channel.disconnect();
                channel.close();
                channel = null;
            }
        }
    }

    /** 关闭 */
    public void close() {
        // The shared event loop group keeps running, so the client can be started again.
        stop();
    }

}
