// Stand-in for WebRTC's org.webrtc.PeerConnection (old Android API), the media engine's connection.
// Offers and answers are SDP text it makes from the local streams (one m-line per track, with this
// connection's ICE user fragment). Once the local and the remote description are set, the local
// candidates are gathered and at least one candidate of the peer has arrived through the app's
// signalling, ICE goes CHECKING then CONNECTED; the media the remote description sends become the
// remote stream handed to onAddStream. No media flows and no ICE server is contacted. All work and
// all observer callbacks run on the engine thread (see PeerConnectionFactory), as with the real one.
package org.webrtc;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ICE servers and media constraints passed in are ignored, and onRenegotiationNeeded,
 * onRemoveStream, onDataChannel and onIceConnectionReceivingChange are never called, whereas the
 * real connection uses the servers, honours the constraints and fires these callbacks. Candidates
 * are gathered, and ICE connects, at most once per connection, with no regathering when the
 * session is renegotiated.
 */
public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    /** One m-line of a session description. */
    private static final class Media {
        String kind;
        String mid;
        String direction = "sendrecv";
        String streamLabel;
        String trackId;
    }

    /** A parsed session description: its m-lines and its ICE user fragment. */
    private static final class Parsed {
        final List<Media> media = new ArrayList<>();
        String ufrag;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Observer observer;
    private final List<MediaStream> localStreams = new CopyOnWriteArrayList<>();
    private final String ufrag = randomToken(8);
    private final String icePwd = randomToken(24);
    private volatile boolean closed;

    // Engine-thread state.
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private IceGatheringState gatheringState = IceGatheringState.NEW;
    private Parsed local;
    private Parsed remote;
    private MediaStream remoteStream;
    private final List<IceCandidate> pendingCandidates = new ArrayList<>();
    private int remoteCandidates;

    /**
     * The ICE servers are dropped; the real connection uses them to gather server-reflexive and
     * relay candidates.
     */
    PeerConnection(List<IceServer> iceServers, Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return stream != null && !closed && localStreams.add(stream);
    }

    public void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        run(sdpObserver, () -> {
            if (signalingState != SignalingState.STABLE) {
                sdpObserver.onCreateFailure("CreateOffer called in wrong state: " + signalingState);
                return;
            }
            Parsed offer = new Parsed();
            for (MediaStream stream : localStreams) {
                addLocalMedia(offer, stream, stream.audioTracks);
                addLocalMedia(offer, stream, stream.videoTracks);
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, write(offer)));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        run(sdpObserver, () -> {
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer called in wrong state: " + signalingState);
                return;
            }
            // The answer has the offer's m-lines; each sends a local track of its kind if there is one.
            Parsed answer = new Parsed();
            for (Media offered : remote.media) {
                Media media = new Media();
                media.kind = offered.kind;
                media.mid = offered.mid;
                media.direction = "recvonly";
                for (MediaStream stream : localStreams) {
                    for (MediaStreamTrack track : tracksOf(stream, offered.kind)) {
                        if (media.trackId == null) {
                            media.streamLabel = stream.label();
                            media.trackId = track.id();
                            media.direction = "sendrecv";
                        }
                    }
                }
                answer.media.add(media);
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, write(answer)));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        run(sdpObserver, () -> {
            SignalingState next = nextState(description, true);
            Parsed parsed = parse(description);
            if (next == null || parsed == null) {
                sdpObserver.onSetFailure("SetLocalDescription failed in state " + signalingState);
                return;
            }
            local = parsed;
            setSignalingState(next);
            sdpObserver.onSetSuccess();
            gatherCandidates();
            connectIfReady();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        run(sdpObserver, () -> {
            SignalingState next = nextState(description, false);
            Parsed parsed = parse(description);
            if (next == null || parsed == null) {
                sdpObserver.onSetFailure("SetRemoteDescription failed in state " + signalingState);
                return;
            }
            remote = parsed;
            setSignalingState(next);
            sdpObserver.onSetSuccess();
            addRemoteStream();
            for (IceCandidate candidate : pendingCandidates) {
                acceptCandidate(candidate);
            }
            pendingCandidates.clear();
            connectIfReady();
        });
    }

    /** Candidates that come before the remote description wait for it. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (candidate == null || closed) {
            return false;
        }
        run(null, () -> {
            if (remote == null) {
                pendingCandidates.add(candidate);
            } else {
                acceptCandidate(candidate);
                connectIfReady();
            }
        });
        return true;
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        PeerConnectionFactory.SIGNALING_THREAD.execute(() -> {
            try {
                iceState = IceConnectionState.CLOSED;
                observer.onIceConnectionChange(IceConnectionState.CLOSED);
                setSignalingState(SignalingState.CLOSED);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    /** Closes the connection and frees it with its local streams. */
    public void dispose() {
        close();
        for (MediaStream stream : localStreams) {
            stream.dispose();
        }
        localStreams.clear();
    }

    /** Runs engine work on the engine thread; a closed connection fails it instead. */
    private void run(SdpObserver sdpObserver, Runnable work) {
        PeerConnectionFactory.SIGNALING_THREAD.execute(() -> {
            try {
                if (!closed) {
                    work.run();
                } else if (sdpObserver != null) {
                    sdpObserver.onSetFailure("PeerConnection is closed");
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    private SignalingState nextState(SessionDescription description, boolean isLocal) {
        if (description == null || description.type == null) {
            return null;
        }
        boolean offer = description.type == SessionDescription.Type.OFFER;
        if (offer && signalingState == SignalingState.STABLE) {
            return isLocal ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
        }
        SignalingState needed = isLocal ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
        return !offer && signalingState == needed ? SignalingState.STABLE : null;
    }

    private void setSignalingState(SignalingState state) {
        signalingState = state;
        observer.onSignalingChange(state);
    }

    /** One host candidate on this machine per local m-line, tagged with this side's user fragment. */
    private void gatherCandidates() {
        if (gatheringState != IceGatheringState.NEW) {
            return;
        }
        gatheringState = IceGatheringState.GATHERING;
        observer.onIceGatheringChange(gatheringState);
        for (int i = 0; i < local.media.size(); i++) {
            // Host candidates on the loopback address with a random dynamic port, where the real
            // engine gathers the device's own interfaces and binds those ports.
            int port = 49152 + RANDOM.nextInt(16384);
            String line = "candidate:" + (i + 1) + " 1 udp 2122260223 127.0.0.1 " + port
                    + " typ host generation 0 ufrag " + ufrag;
            observer.onIceCandidate(new IceCandidate(local.media.get(i).mid, i, line));
        }
        gatheringState = IceGatheringState.COMPLETE;
        observer.onIceGatheringChange(gatheringState);
    }

    /** A candidate counts if it names an m-line of the remote description and the peer's fragment. */
    private void acceptCandidate(IceCandidate candidate) {
        if (candidate.sdp == null || candidate.sdpMLineIndex < 0
                || candidate.sdpMLineIndex >= remote.media.size()) {
            return;
        }
        String[] words = candidate.sdp.split(" ");
        for (int i = 0; i + 1 < words.length; i++) {
            if (words[i].equals("ufrag") && remote.ufrag != null && !words[i + 1].equals(remote.ufrag)) {
                return;
            }
        }
        remoteCandidates++;
    }

    private void connectIfReady() {
        if (iceState == IceConnectionState.NEW && local != null && remote != null
                && signalingState == SignalingState.STABLE
                && gatheringState == IceGatheringState.COMPLETE && remoteCandidates > 0) {
            iceState = IceConnectionState.CHECKING;
            observer.onIceConnectionChange(iceState);
            iceState = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(iceState);
        }
    }

    /** The tracks the peer's description sends, as one remote stream. */
    private void addRemoteStream() {
        if (remoteStream != null) {
            return;
        }
        MediaStream stream = null;
        for (Media media : remote.media) {
            if (media.trackId == null || !(media.direction.equals("sendrecv") || media.direction.equals("sendonly"))) {
                continue;
            }
            if (stream == null) {
                stream = new MediaStream(media.streamLabel);
            }
            if (media.kind.equals("audio")) {
                stream.addTrack(new AudioTrack(media.trackId));
            } else if (media.kind.equals("video")) {
                stream.addTrack(new VideoTrack(media.trackId));
            }
        }
        if (stream != null) {
            remoteStream = stream;
            observer.onAddStream(stream);
        }
    }

    private static List<? extends MediaStreamTrack> tracksOf(MediaStream stream, String kind) {
        return kind.equals("audio") ? stream.audioTracks : stream.videoTracks;
    }

    /**
     * One m-line per track, where the real old API puts all tracks of a kind in a single m-line.
     */
    private static void addLocalMedia(Parsed sdp, MediaStream stream, List<? extends MediaStreamTrack> tracks) {
        for (MediaStreamTrack track : tracks) {
            Media media = new Media();
            media.kind = track.kind();
            media.mid = track.kind() + sdp.media.size();
            media.streamLabel = stream.label();
            media.trackId = track.id();
            sdp.media.add(media);
        }
    }

    /**
     * No codec, fingerprint or candidate lines are written and payload types are fixed, while the
     * real engine's SDP carries all of these.
     */
    private String write(Parsed sdp) {
        StringBuilder text = new StringBuilder("v=0\r\n")
                .append("o=- ").append(Math.abs(RANDOM.nextLong())).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\nt=0 0\r\n");
        for (Media media : sdp.media) {
            text.append("m=").append(media.kind).append(" 9 UDP/TLS/RTP/SAVPF ")
                    .append(media.kind.equals("audio") ? "111" : "96").append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=ice-ufrag:").append(ufrag).append("\r\n")
                    .append("a=ice-pwd:").append(icePwd).append("\r\n")
                    .append("a=mid:").append(media.mid).append("\r\n")
                    .append("a=").append(media.direction).append("\r\n");
            if (media.trackId != null) {
                text.append("a=msid:").append(media.streamLabel).append(' ').append(media.trackId).append("\r\n");
            }
        }
        return text.toString();
    }

    /** Null when the text is not a session description. */
    private static Parsed parse(SessionDescription description) {
        if (description == null || description.description == null || !description.description.startsWith("v=0")) {
            return null;
        }
        Parsed sdp = new Parsed();
        Media media = null;
        for (String line : description.description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                media = new Media();
                media.kind = line.substring(2).split(" ")[0];
                media.mid = String.valueOf(sdp.media.size());
                sdp.media.add(media);
            } else if (line.startsWith("a=ice-ufrag:")) {
                sdp.ufrag = line.substring("a=ice-ufrag:".length());
            } else if (media != null && line.startsWith("a=mid:")) {
                media.mid = line.substring("a=mid:".length());
            } else if (media != null && line.startsWith("a=msid:")) {
                String[] ids = line.substring("a=msid:".length()).split(" ");
                media.streamLabel = ids[0];
                media.trackId = ids.length > 1 ? ids[1] : ids[0];
            } else if (media != null && (line.equals("a=sendrecv") || line.equals("a=sendonly")
                    || line.equals("a=recvonly") || line.equals("a=inactive"))) {
                media.direction = line.substring(2);
            }
        }
        return sdp;
    }

    private static String randomToken(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return token.toString();
    }
}
