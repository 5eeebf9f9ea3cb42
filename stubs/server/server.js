// Stand-in for the app's backend, which cannot be had: it serves the room lists, the user
// profiles and talk lines, the encrypted "more apps" list and the media files their URLs name,
// signals the live video/voice calls over socket.io and pairs the live text chat over MQTT.
// Written from the app's callers; see README.md beside it.
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const { Server } = require('socket.io');
const mqtt = require('mqtt');

const HOST = '127.0.0.1';
const PORT = Number(process.env.PORT || 8080);
const MQTT_URL = process.env.MQTT_URL || 'mqtt://127.0.0.1:1883';

const load = (name) => JSON.parse(fs.readFileSync(path.join(__dirname, name), 'utf8'));
const log = (...args) => console.log(new Date().toISOString(), ...args);

// --- HTTP ----------------------------------------------------------------------------------

const TYPES = { '.png': 'image/png', '.webp': 'image/webp', '.mp4': 'video/mp4', '.mp3': 'audio/mpeg' };

function send(res, status, type, body) {
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': Buffer.byteLength(body) });
  res.end(res.req.method === 'HEAD' ? undefined : body);
}

const sendJson = (res, value) => send(res, 200, 'application/json; charset=utf-8', JSON.stringify(value));

// Every image or clip of one kind is the same placeholder file from media/.
function sendMedia(res, placeholder, name) {
  send(res, 200, TYPES[path.extname(name)], fs.readFileSync(path.join(__dirname, 'media', placeholder)));
}

// The format the app's decrypt() reads: a 16-character AES-128 key, then
// Base64(AES/CBC/PKCS5 ciphertext) ":" Base64(IV). The app turns the key into bytes as ISO-8859-1.
function encrypt(text) {
  const key = crypto.randomBytes(12).toString('base64url');
  const iv = crypto.randomBytes(16);
  const cipher = crypto.createCipheriv('aes-128-cbc', Buffer.from(key, 'latin1'), iv);
  const data = Buffer.concat([cipher.update(text, 'utf8'), cipher.final()]);
  return key + data.toString('base64') + ':' + iv.toString('base64');
}

// The file names one user's photo URLs may name: <id>_dp.webp, <id><i>.webp, v<id><i>.mp4.
function userFiles(user) {
  const names = [`${user.id}_dp.webp`];
  for (let i = 0; i < user.photoCount; i++) names.push(`${user.id}${i}.webp`);
  for (let i = 0; i < user.videoCount; i++) names.push(`v${user.id}${i}.mp4`);
  return names;
}

function handle(req, res) {
  if (req.method !== 'GET' && req.method !== 'HEAD') return send(res, 405, 'text/plain', 'GET only\n');
  const origin = 'http://' + (req.headers.host || `${HOST}:${PORT}`);
  const url = new URL(req.url, origin);
  // The app joins some URLs with an added "/", so a doubled one stands for one.
  const p = url.pathname.replace(/\/{2,}/g, '/');
  let m;

  if ((m = p.match(/^\/api\/rooms\/(chat|video|audio)$/))) {
    // "name" is the prefix the app puts before each room's "img".
    return sendJson(res, { name: origin + '/img/rooms/', rooms: load('rooms.json')[m[1]] });
  }
  if (p === '/api/users') return sendJson(res, { users: load('users.json') });
  if (p === '/api/talk') return sendJson(res, { users: load('talk.json') });
  if (p === '/api/more-apps') {
    const list = load('more-apps.json');
    for (const app of list.apps) app.baseUrl = origin + app.baseUrl;
    return sendJson(res, { data: encrypt(JSON.stringify(list)) });
  }
  if (p === '/privacy') {
    return send(res, 200, 'text/html; charset=utf-8',
      '<!doctype html><title>Privacy policy</title><h1>Privacy policy</h1>' +
      '<p>Local test backend: nothing is collected.</p>\n');
  }
  if ((m = p.match(/^\/img\/rooms\/([^/]+)$/))) {
    const rooms = load('rooms.json');
    const known = Object.values(rooms).flat().some((room) => room.img === m[1]);
    if (known) return sendMedia(res, 'room.png', m[1]);
  }
  if ((m = p.match(/^\/img\/apps\/([^/]+)$/))) {
    const apps = load('more-apps.json').apps;
    if (apps.some((app) => app.iconPath.includes(m[1]))) return sendMedia(res, 'icon.png', m[1]);
    if (apps.some((app) => app.imagePath.includes(m[1]))) return sendMedia(res, 'banner.png', m[1]);
  }
  if ((m = p.match(/^\/photos\/([^/]+)\/([^/]+)$/))) {
    const user = load('users.json').find((u) => String(u.id) === m[1]);
    if (user && userFiles(user).includes(m[2])) {
      return sendMedia(res, m[2].endsWith('.mp4') ? 'clip.mp4' : 'photo.webp', m[2]);
    }
  }
  if ((m = p.match(/^\/clips\/video\/(video_[1-9]\d*\.mp4)$/))) return sendMedia(res, 'clip.mp4', m[1]);
  if ((m = p.match(/^\/clips\/audio\/([1-9]\d*\.mp3)$/))) return sendMedia(res, 'clip.mp3', m[1]);

  send(res, 404, 'text/plain', 'Not found\n');
}

const server = http.createServer((req, res) => {
  try {
    handle(req, res);
  } catch (e) {
    log('HTTP', req.url, e);
    send(res, 500, 'text/plain', 'Server error\n');
  }
  log('HTTP', req.method, req.url, res.statusCode);
});

// --- socket.io call signalling ---------------------------------------------------------------
// One namespace per call type. A newcomer is paired with the one waiting user, or waits. The
// newcomer is told to create the offer; offer, answer and candidate go to the partner as they
// came. When one side leaves, the partner's socket is ended: the app hears "disconnect".

const io = new Server(server);

for (const type of ['video', 'audio']) {
  const nsp = io.of(`/${type}-call`);
  let waiting = null;

  nsp.on('connection', (socket) => {
    if (waiting && waiting.connected) {
      socket.data.partner = waiting;
      waiting.data.partner = socket;
      waiting = null;
      log(type, 'paired', socket.data.partner.id, socket.id);
      socket.emit('createoffer');
    } else {
      waiting = socket;
      log(type, 'waiting', socket.id);
    }

    for (const event of ['offer', 'answer', 'candidate']) {
      socket.on(event, (payload) => {
        const partner = socket.data.partner;
        if (partner) partner.emit(event, payload);
      });
    }

    socket.on('disconnect', () => {
      if (waiting === socket) waiting = null;
      const partner = socket.data.partner;
      if (partner) {
        partner.data.partner = null;
        partner.disconnect();
        log(type, 'left', socket.id, '-> ended', partner.id);
      }
    });
  });
}

// --- MQTT chat pairing -------------------------------------------------------------------------
// A searching app publishes {"uid": <its uuid>, "status": "search"} to "chat/s" (retained) and
// listens on "chat/<uuid>/u". Two searchers are paired by sending each {"uid": <partner uuid>} on
// its "/u" topic. Any other status withdraws the search. Each handled status is cleared from the
// retained slot, so a restart does not pair someone who has gone.

let searching = null;
const broker = mqtt.connect(MQTT_URL, { clientId: `pairing-${process.pid}`, reconnectPeriod: 2000 });

broker.on('connect', () => {
  log('MQTT connected', MQTT_URL);
  broker.subscribe('chat/s', { qos: 1 });
});
broker.on('error', (e) => log('MQTT', e.message));

broker.on('message', (topic, payload) => {
  if (payload.length === 0) return;
  broker.publish('chat/s', '', { qos: 1, retain: true });
  let status;
  try {
    status = JSON.parse(payload.toString());
  } catch (e) {
    return log('MQTT bad status', payload.toString());
  }
  const uid = status && status.uid;
  if (!uid) return;
  if (status.status !== 'search') {
    if (searching === uid) searching = null;
    return;
  }
  if (searching && searching !== uid) {
    broker.publish(`chat/${searching}/u`, JSON.stringify({ uid }), { qos: 1 });
    broker.publish(`chat/${uid}/u`, JSON.stringify({ uid: searching }), { qos: 1 });
    log('chat paired', searching, uid);
    searching = null;
  } else {
    searching = uid;
    log('chat searching', uid);
  }
});

server.listen(PORT, HOST, () => log(`Backend stand-in on http://${HOST}:${PORT}`));
