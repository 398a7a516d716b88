#!/usr/bin/env bash
# Installs PostgreSQL from Debian's packages when it is missing, starts its cluster, and creates
# the role recon with the databases recon and recon_test. Running it again changes nothing.
set -euo pipefail
if ! command -v pg_ctlcluster >/dev/null; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
version=$(ls /usr/lib/postgresql | sort -n | tail -n 1)
pg_lsclusters -h | grep -q "^$version main" || pg_createcluster "$version" main
# The machine may be starting its own server at boot, or may have left a stopped one behind:
# start the cluster until it accepts connections.
for attempt in $(seq 30); do
    pg_isready -q && break
    pg_ctlcluster "$version" main start || sleep 1
done

sql() { runuser -u postgres -- psql -qtAc "$1"; }
[ "$(sql "SELECT 1 FROM pg_roles WHERE rolname = 'recon'")" = 1 ] || sql "CREATE ROLE recon LOGIN PASSWORD 'recon'"
for db in recon recon_test; do
    [ "$(sql "SELECT 1 FROM pg_database WHERE datname = '$db'")" = 1 ] || sql "CREATE DATABASE $db OWNER recon"
done
