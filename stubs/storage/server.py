#!/usr/bin/env python3
"""Stand-in for the storage server (Constant.BASE_URL and BASE_URL_MIRROR), which can't be had here.

Serves on 127.0.0.1, from the plain data beside this file:
  /font_list_xx.zip    a zip holding font_list_xx.xml: font_list_xx.json with {base} set to this server
  /fonts/KEY.zip       a zip holding KEY.ttf, a copy of the machine font that ends KEY (KEY = xx01_DejaVuSans
                       is /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf, from fonts-dejavu-core)
  /packages/KEY.apk    the font's package: a zip holding the same font
  /thumbs/KEY.png      thumb.png, a plain placeholder image
Every answer has a Content-Length; a file it does not have is a 404.
Usage: python3 stubs/storage/server.py [PORT]
"""
import io
import os
import sys
import zipfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
FONTS = "/usr/share/fonts/truetype/dejavu"


def read(path):
    with open(path, "rb") as f:
        return f.read()


def zipped(name, data):
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w") as z:
        z.writestr(name, data)
    return out.getvalue()


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        folder, _, name = self.path.split("?")[0].lstrip("/").rpartition("/")
        key, ext = os.path.splitext(name)
        font = os.path.join(FONTS, key.rpartition("_")[2] + ".ttf")
        try:
            if (folder, ext) == ("", ".zip"):
                base = "http://%s:%d/" % self.server.server_address[:2]
                body = zipped(key + ".xml", read(os.path.join(HERE, key + ".json")).decode().replace("{base}", base))
            elif (folder, ext) in (("fonts", ".zip"), ("packages", ".apk")):
                body = zipped(key + ".ttf", read(font))
            elif (folder, ext) == ("thumbs", ".png") and os.path.isfile(font):
                body = read(os.path.join(HERE, "thumb.png"))
            else:
                raise FileNotFoundError(self.path)
        except OSError:
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print("storage stand-in on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
