#!/usr/bin/env bash
# The start: the servers, then the app under Robolectric (src/test/java/.../AppStart.java), which prints each
# screen it reaches and saves its screenshot under target/screens/. Options: -Dscreens=N (default 4),
# -Dwait=MILLIS (how long to wait for the next screen, default 15000), e.g. tools/start.sh -Dscreens=2
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/servers.sh start
trap 'bash tools/servers.sh stop' EXIT
rm -rf target/screens
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep -E '^(screen|  screenshot)' || true
