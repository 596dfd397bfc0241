#!/usr/bin/env python3
"""Stand-in for the BI servers of the doodle_bi analytics part (the real ones can't be had).

Takes the app's JSON POSTs, appends each to a JSON-lines file that a person can read, and
answers as the app expects:
  POST <record path>  (bi_record_url) by "doodle_event":
      record_session   -> 200, the session id as a JSON string
      check_user_event -> 200, "USER_EXIST", or "USER_NOT" for a deleted user (af_id)
      record_ad        -> 200, "OK"
  POST <events path>  (bi_events_url) -> 200, "OK"
  POST /bi/users {"af_id": ..., "deleted": true} -> marks a user deleted (later user checks
      answer USER_NOT); "deleted": false undoes it
  GET  /bi/received[?kind=...]        -> everything received so far, as a JSON array
Listens on 127.0.0.1 only. Usage: python3 bi_server.py [--port 8090] [--data received.jsonl]
"""
import argparse
import json
import os
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

lock = threading.Lock()
received = []
deleted_users = set()
data_file = None


def kind_of(path, body):
    if isinstance(body, dict) and body.get("doodle_event"):
        return body["doodle_event"]
    return "event" if path.endswith("/events") else "unknown"


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, text, ctype="text/plain; charset=utf-8"):
        data = text.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/bi/received":
            kind = parse_qs(url.query).get("kind", [None])[0]
            with lock:
                rows = [r for r in received if kind is None or r["kind"] == kind]
                text = json.dumps(rows, ensure_ascii=False)
            self.reply(200, text, "application/json; charset=utf-8")
        elif url.path == "/":
            self.reply(200, "BI server stand-in")
        else:
            self.reply(404, "not found")

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("utf-8", "replace")
        try:
            body = json.loads(raw)
        except ValueError:
            self.reply(400, "not JSON")
            return
        path = urlparse(self.path).path
        if path == "/bi/users":
            with lock:
                if body.get("deleted"):
                    deleted_users.add(body.get("af_id"))
                else:
                    deleted_users.discard(body.get("af_id"))
            self.reply(200, "OK")
            return
        kind = kind_of(path, body)
        with lock:
            row = {"seq": len(received), "time": time.strftime("%Y-%m-%dT%H:%M:%S"),
                   "path": path, "kind": kind, "body": body}
            received.append(row)
            with open(data_file, "a", encoding="utf-8") as f:
                f.write(json.dumps(row, ensure_ascii=False) + "\n")
            gone = isinstance(body, dict) and body.get("af_id") in deleted_users
        if kind == "record_session":
            self.reply(200, json.dumps((body.get("session") or {}).get("session_id", "")))
        elif kind == "check_user_event":
            self.reply(200, "USER_NOT" if gone else "USER_EXIST")
        else:
            self.reply(200, "OK")

    def log_message(self, fmt, *args):
        pass


def main():
    global data_file
    here = os.path.dirname(os.path.abspath(__file__))
    p = argparse.ArgumentParser(description="BI server stand-in")
    p.add_argument("--port", type=int, default=8090)
    p.add_argument("--data", default=os.path.join(here, "received.jsonl"))
    args = p.parse_args()
    data_file = args.data
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("BI server stand-in on http://127.0.0.1:%d, writing %s" % (args.port, data_file), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
