// Stand-in for the home gateway ("Servo") the app reaches on TCP port 1230: a netty server with the
// client's framing (varint32 length + Messages.Message) that answers each request from a Home.
package gateway;

import com.ralrito.protocol.Messages;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class GatewayServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 1230;
    /** 局域网模式下客户端不发 Connect：接入后这么久没有 Connect 请求就主动推送 CONNECT */
    public static final int CONNECT_DELAY_MS = 500;

    private final Home home;
    private final ChannelGroup channels = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    private final List<Messages.Message> requests = new CopyOnWriteArrayList<>();
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel server;

    public GatewayServer(Home home) {
        this.home = home;
    }

    public Home getHome() {
        return home;
    }

    /** 收到的全部请求（含心跳），按到达顺序 */
    public List<Messages.Message> getRequests() {
        return requests;
    }

    /** 最近一次 GET_MESSAGE 生成的短信验证码 */
    public String getLastCode() {
        return home.getLastCode();
    }

    public void start() throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup();
        ServerBootstrap bootstrap = new ServerBootstrap();
        bootstrap.group(boss, workers);
        bootstrap.channel(NioServerSocketChannel.class);
        bootstrap.childHandler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel sc) {
                ChannelPipeline pipeline = sc.pipeline();
                pipeline.addLast(new ProtobufVarint32FrameDecoder());
                pipeline.addLast(new ProtobufDecoder(Messages.Message.getDefaultInstance()));
                pipeline.addLast(new ProtobufVarint32LengthFieldPrepender());
                pipeline.addLast(new ProtobufEncoder());
                pipeline.addLast(new Session());
            }
        });
        server = bootstrap.bind(HOST, PORT).sync().channel();
    }

    public void stop() {
        if (server != null) {
            server.close().syncUninterruptibly();
            channels.close().syncUninterruptibly();
            workers.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
            boss.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
            server = null;
        }
    }

    /** 推送给所有已连接的客户端 */
    public void push(Messages.Message m) {
        channels.writeAndFlush(m);
    }

    /** 设备报警（如 FY_0001 射频采集器），以 WRITE_DEVICE_STATUS 推送 */
    public void alarm(String deviceId) {
        push(home.alarm(deviceId));
    }

    /** 设备通知，以 NOTICE 推送 */
    public void notice(String deviceId, String content) {
        push(home.notice(deviceId, content));
    }

    /** 强制下线通知，以 OFFLINE_NOTICE_RECEIVE 推送；没有客户端在线时留到下次登录 */
    public void offline(String content) {
        if (channels.isEmpty()) {
            home.setOfflineContent(content);
            return;
        }
        push(Messages.Message.newBuilder().setResult(Messages.Result.SUCCESS)
                .setOfflineNoticeReceive(Messages.OfflineNoticeReceive.newBuilder().setContent(content)).build());
    }

    /** 一个客户端连接；回调都在该连接的事件线程上执行 */
    private class Session extends SimpleChannelInboundHandler<Messages.Message> {

        private boolean connectRequested = false;

        @Override
        public void channelActive(final ChannelHandlerContext ctx) {
            channels.add(ctx.channel());
            ctx.executor().schedule(new Runnable() {
                @Override
                public void run() {
                    if (!connectRequested && ctx.channel().isActive()) {
                        ctx.writeAndFlush(Messages.Message.newBuilder().setResult(Messages.Result.SUCCESS)
                                .setConnect(Messages.Connect.getDefaultInstance()).build());
                    }
                }
            }, CONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Messages.Message m) {
            requests.add(m);
            System.out.println("gateway <- " + m.getActionCase());
            if (m.getActionCase() == Messages.Message.ActionCase.CONNECT) {
                connectRequested = true;
            }
            List<Messages.Message> pushes = new ArrayList<>();
            Messages.Message reply = home.answer(m, pushes);
            if (reply != null) {
                ctx.write(reply);
            }
            for (Messages.Message p : pushes) {
                ctx.write(p);
            }
            ctx.flush();
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            cause.printStackTrace();
            ctx.close();
        }
    }
}
