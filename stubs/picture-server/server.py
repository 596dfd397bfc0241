#!/usr/bin/env python3
"""Stand-in for the picture server (the real one can't be had here). Plain HTTP on 127.0.0.1,
serving from a data folder (default: data/ beside this file):

  GET /pictures.json?since=N  {"version": V, "pictures": [CBPicture rows with updateVersion > N]},
                              V the highest updateVersion of the catalogue (data/pictures.json)
  GET /daily.json             the daily list, [{"date": "yyyy-MM-dd", "picKey": ...}] (data/daily.json)
  GET /data/<picKey>/<file>   a picture's files bl, rb, rs, rbx, c (data/pics/<picKey>/<file>)
  GET /thumb/<name>           thumbnails <key>, <key>_b, <key>_l (data/thumb/<name>)

Usage: python3 server.py [--port 8091] [--data DIR]
"""
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit


class Handler(BaseHTTPRequestHandler):
    data = "data"

    def send(self, code, body, kind="application/octet-stream"):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def read(self, *parts):
        path = os.path.realpath(os.path.join(self.data, *parts))
        if not path.startswith(os.path.realpath(self.data) + os.sep) or not os.path.isfile(path):
            return None
        with open(path, "rb") as f:
            return f.read()

    def do_GET(self):
        url = urlsplit(self.path)
        parts = [p for p in url.path.split("/") if p]
        if parts == ["pictures.json"]:
            try:
                since = int(parse_qs(url.query).get("since", ["0"])[0])
            except ValueError:
                return self.send(400, b"bad since")
            pictures = json.loads(self.read("pictures.json") or b"[]")
            body = {"version": max([p.get("updateVersion", 0) for p in pictures], default=0),
                    "pictures": [p for p in pictures if p.get("updateVersion", 0) > since]}
            return self.send(200, json.dumps(body).encode(), "application/json")
        if parts == ["daily.json"]:
            body = self.read("daily.json")
            kind = "application/json"
        elif len(parts) == 3 and parts[0] == "data":
            body, kind = self.read("pics", parts[1], parts[2]), "application/octet-stream"
        elif len(parts) == 2 and parts[0] == "thumb":
            body, kind = self.read("thumb", parts[1]), "image/png"
        else:
            body = None
        if body is None:
            return self.send(404, b"not found", "text/plain")
        self.send(200, body, kind)


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8091)
    parser.add_argument("--data", default=os.path.join(here, "data"))
    args = parser.parse_args()
    Handler.data = args.data
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("picture server on http://127.0.0.1:%d/ from %s" % (args.port, args.data), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
