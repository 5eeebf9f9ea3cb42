#!/usr/bin/env bash
# Starts (start) or stops (stop) the servers the app talks to, on this machine only:
# Debian's mosquitto on 127.0.0.1:1883 and the backend stand-in stubs/server on 127.0.0.1:8080.
set -euo pipefail
cd "$(dirname "$0")/.."
run=target/servers; mkdir -p "$run"
case "${1:-start}" in
  start)
    "$0" stop
    [ -d stubs/server/node_modules ] || (cd stubs/server && npm ci --silent --no-audit --no-fund)
    mosquitto -c tools/mosquitto.conf > "$run/mosquitto.log" 2>&1 & echo $! > "$run/mosquitto.pid"
    node stubs/server/server.js > "$run/server.log" 2>&1 & echo $! > "$run/server.pid"
    for _ in $(seq 50); do
      (echo > /dev/tcp/127.0.0.1/8080) 2>/dev/null && (echo > /dev/tcp/127.0.0.1/1883) 2>/dev/null && exit 0
      sleep 0.2
    done
    echo "servers.sh: the servers did not start (see $run/*.log)" >&2; exit 1 ;;
  stop)
    for p in "$run"/*.pid; do if [ -f "$p" ]; then kill "$(cat "$p")" 2>/dev/null || true; rm -f "$p"; fi; done ;;
esac
