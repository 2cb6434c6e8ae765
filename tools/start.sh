#!/usr/bin/env bash
# Starts the app: the storage stand-in on this machine, then MainActivity hosted by Robolectric (StartApp).
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/setup.sh
port=${PORT:-8765}
python3 stubs/storage/server.py "$port" &
trap 'kill $!' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstorage.url="http://127.0.0.1:$port/"
