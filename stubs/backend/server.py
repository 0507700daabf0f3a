#!/usr/bin/env python3
"""Stand-in for the app's PHP backend: a small HTTP server on 127.0.0.1.

It takes the app's form POSTs (one path per PHP script named in WebHandler/Config) and answers
JSON with the keys the app's parsers read. Every answer is computed from seed.json and what was
posted since the server started; with --state FILE the whole state is written to FILE after each
request, as the backend's database would hold it.

    python3 stubs/backend/server.py [--port 8080] [--state FILE]
"""
import argparse, json, os, threading
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

DATE = "%Y-%m-%d %H:%M:%S"
LIVE = ("no_action", "confirm")
SCRIPTS = ("login", "registration", "getRestInfo", "getMenuList", "getSubMenuList", "checkpromo", "userPromocodes",
           "add", "placeorder", "update_placeorder", "sendtoMaster", "cancelorder", "getDeliverBoy", "getlatlong",
           "userorder", "getPastOrderDetails", "getTermAndConditions", "UpdateFireBaseId")


class Backend:
    def __init__(self, seed):
        self.seed = seed
        self.users = {u["mobile"]: dict(u) for u in seed["users"]}
        self.rests = {r["rest_id"]: r for r in seed["restaurants"]}
        self.submenus = {s["submenu_id"]: s for s in seed["submenus"]}
        self.boys = {b["id"]: b for b in seed["delivery_boys"]}
        self.promo_uses, self.tokens, self.notifications, self.addresses = [], {}, [], {}
        self.orders = {}
        now = datetime.now()
        for o in seed["orders"]:
            rest = self.rests[o["rest_id"]]
            items = [self.item(self.submenus[i["submenu_id"]], i["quantity"]) for i in o["items"]]
            order = self.new_order(o["orderid"], o["mobile"], rest, o["ordertype"], o["price"],
                                   now - timedelta(minutes=o["minutes_ago"]), items)
            order.update(deliverystatus=o["deliverystatus"], boy_id=o["boy_id"])
            self.orders[order["orderid"]] = order

    @staticmethod
    def item(sub, quantity, total=None):
        quantity = int(quantity)
        add = int(sub["additional_charge"])
        return {"submenuid": sub["submenu_id"], "submenu": sub["submenu_name"],
                "submenu_total_price": str(total if total is not None else int(sub["submenu_price"]) * quantity),
                "submenu_image": sub["submenu_image"], "submenu_desc": sub["submenu_description"],
                "quantity": str(quantity), "typeid": sub["menu_id"], "add_charge": add,
                "add_charge_total": add * quantity}

    def new_order(self, orderid, mobile, rest, ordertype, price, date, items, form=None):
        form = form or {}
        return {"orderid": orderid, "mobile": mobile, "rest_id": rest["rest_id"], "rest_name": rest["rest_name"],
                "menu": form.get("menu", ""), "submenu": form.get("submenu", ""), "price": price,
                "date": date.strftime(DATE), "deliverystatus": "no_action", "cancel_time": rest["cancel_time"],
                "boy_id": "", "ordertype": ordertype, "delivery_boy_cost": rest["delivery_boy_cost"],
                "minorder_price": rest["rest_min_price"], "packing_charge": rest["packing_charges"],
                "additonal_charge": form.get("additonal_charge", "0").split(".")[0],
                "sharing_value": form.get("sharing_value", "0"), "gst_tax": form.get("gst_tax", "0"),
                "address": form.get("geo_address", ""), "items": items}

    def items_from_form(self, form):
        items = []
        for f in json.loads(form.get("foodItemArray", "[]")):
            sub = self.submenus.get(str(f["submenu_id"]))
            if sub:
                items.append(self.item(sub, f["submenu_plates"], f["submenu_total_price"]))
        return items

    # one method per PHP script
    def login(self, f):
        u = self.users.get(f.get("mobile"))
        if u and u["password"] == f.get("password"):
            return {"success": "1", "name": u["name"], "mobile": u["mobile"], "email": u["email"]}
        return {"success": "0"}

    def registration(self, f):
        if not all(f.get(k) for k in ("name", "mobile", "email", "password")) or f["mobile"] in self.users:
            return {"success": "0"}
        self.users[f["mobile"]] = {k: f[k] for k in ("name", "mobile", "email", "password")}
        return {"success": "1"}

    def getRestInfo(self, f):
        return {"success": "1", "online_status": self.seed["online_status"],
                "online_extra_charge": self.seed["online_extra_charge"], "rest_list": list(self.rests.values())}

    def getMenuList(self, f):
        return {"success": "1", "menu_list": [m for m in self.seed["menus"] if m["rest_id"] == f.get("rest_id")]}

    def getSubMenuList(self, f):
        return {"success": "1",
                "submenu_list": [s for s in self.submenus.values() if s["menu_id"] == f.get("menu_id")]}

    def checkpromo(self, f):
        promos = [p for p in self.seed["promos"] if p["rest_id"] == f.get("rest_id")]
        return {"success": "1", "Check_Promo": promos} if promos else {"success": "0"}

    def userPromocodes(self, f):
        use = [f.get("mobile"), f.get("promo_code")]
        if use in self.promo_uses:
            return {"success": "0"}
        self.promo_uses.append(use)
        return {"success": "1"}

    def add(self, f):
        self.addresses[f.get("order_id", "")] = {k: f.get(k, "") for k in
                                                 ("mobile", "geo_address", "city", "house", "area", "landmark")}
        return {"success": "1"}

    def placeorder(self, f):
        rest, items = self.rests.get(f.get("rest_id")), self.items_from_form(f)
        if not rest or not items or f.get("orderid", "") in self.orders:
            return {"count": 0, "count1": 0}
        order = self.new_order(f["orderid"], f.get("mobile", ""), rest, f.get("ordertype", ""),
                               f.get("price", ""), datetime.now(), items, f)
        self.orders[order["orderid"]] = order
        return {"count": 1, "count1": len(items)}

    def update_placeorder(self, f):
        order, items = self.orders.get(f.get("orderid_update")), self.items_from_form(f)
        if not order or order["mobile"] != f.get("mobile") or order["deliverystatus"] not in LIVE or not items:
            return {"count": 0, "count1": 0}
        order.update(items=items, price=f.get("price", order["price"]), ordertype=f.get("ordertype", ""))
        return {"count": 1, "count1": len(items)}

    def sendtoMaster(self, f):
        self.notifications.append({"order_id": f.get("order_id"), "price": f.get("price")})
        return {"success": "1"}

    def cancelorder(self, f):
        order = self.orders.get(f.get("orderid"))
        if not order or order["mobile"] != f.get("mobile") or order["deliverystatus"] not in LIVE:
            return {"success": "0"}
        order["deliverystatus"] = "cancel_by_user"
        return {"success": "1"}

    def boy_row(self, boy):
        return {"id": boy["id"], "name": boy["name"], "mobile": boy["mobile"], "address": boy["address"],
                "orders": str(sum(o["boy_id"] == boy["id"] for o in self.orders.values()))}

    def getDeliverBoy(self, f):
        order = self.orders.get(f.get("orderid"))
        if not order or order["boy_id"] not in self.boys:
            return {"success": "0"}
        return {"success": "1", "order_listt": [self.boy_row(self.boys[order["boy_id"]])]}

    def getlatlong(self, f):
        boy = self.boys.get(f.get("id"))
        if not boy:
            return {"success": "0"}
        return {"success": "1", "latitude": boy["latitude"], "longitude": boy["longitude"]}

    def userorder(self, f):
        mine = [o for o in self.orders.values() if o["mobile"] == f.get("mobile") and o["deliverystatus"] in LIVE]
        if not mine:
            return {"success": "0"}
        rows, subs = [], []
        for o in mine:
            row = {k: v for k, v in o.items() if k != "items"}
            user = self.users.get(o["mobile"], {})
            # the backend joins the delivery boy's row: his name, mobile and address replace the user's
            person = self.boy_row(self.boys[o["boy_id"]]) if o["boy_id"] in self.boys else \
                {"name": user.get("name", ""), "mobile": o["mobile"], "address": o["address"], "orders": "0"}
            row.update(name=person["name"], mobile=person["mobile"], address=person["address"],
                       orders=person["orders"], assign="1" if o["boy_id"] in self.boys else "0")
            rows.append(row)
            subs += [dict(i, orderid=o["orderid"]) for i in o["items"]]
        return {"success": "1", "order_list": rows, "sub_order_list": subs}

    def getPastOrderDetails(self, f):
        items = []
        for o in self.orders.values():
            if o["mobile"] == f.get("mobile") and o["deliverystatus"] == "delivered":
                items += [{"orderid": o["orderid"], "submenu_id": i["submenuid"], "submenu_name": i["submenu"],
                           "submenu_image": i["submenu_image"], "submenu_description": i["submenu_desc"],
                           "menu_id": i["typeid"], "submenu_total_price": i["submenu_total_price"]} for i in o["items"]]
        return {"success": "1" if items else "0", "past_order_list": items}

    def getTermAndConditions(self, f):
        return {"success": "1", "term_and_condition_data": self.seed["terms"]}

    def UpdateFireBaseId(self, f):
        if not f.get("mobile") or not f.get("firebasetoken"):
            return {"success": "0"}
        self.tokens[f["mobile"]] = f["firebasetoken"]
        return {"success": "1"}

    def state(self):
        return {"users": list(self.users.values()), "orders": self.orders, "promo_uses": self.promo_uses,
                "tokens": self.tokens, "notifications": self.notifications, "addresses": self.addresses}


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--state")
    args = parser.parse_args()
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")) as f:
        backend = Backend(json.load(f))
    lock = threading.Lock()

    class Handler(BaseHTTPRequestHandler):
        def do_POST(self):
            script = self.path.rstrip("/").rsplit("/", 1)[-1]
            if not script.endswith(".php") or script[:-4] not in SCRIPTS:
                self.send_error(404)
                return
            body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
            form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
            with lock:
                answer = json.dumps(getattr(backend, script[:-4])(form)).encode("utf-8")
                if args.state:
                    with open(args.state + ".tmp", "w") as out:
                        json.dump(backend.state(), out)
                    os.replace(args.state + ".tmp", args.state)
            self.send_response(200)
            self.send_header("Content-Type", "application/json")
            self.send_header("Content-Length", str(len(answer)))
            self.end_headers()
            self.wfile.write(answer)

        def log_message(self, *a):
            pass

    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening on http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
