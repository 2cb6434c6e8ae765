#!/usr/bin/env bash
# Installs from Debian what a new machine lacks: aapt and the framework resources it links against,
# unzip for the build, and the fonts that the storage stand-in serves.
set -euo pipefail
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
   || [ ! -f /usr/share/android-framework-res/framework-res.apk ] \
   || [ ! -f /usr/share/fonts/truetype/dejavu/DejaVuSerif-Bold.ttf ]; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res unzip fonts-dejavu-core >/dev/null
fi
