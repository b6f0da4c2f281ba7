#!/usr/bin/env python3
"""Flattens the AARs that Maven copied (target/aars/{main,test}) into the build's classes, and makes
an R class for each AAR package that ships an R.txt (ids in the application range, above the ones aapt gives);
the resources of the packages in AAPT_PACKAGES are unpacked for aapt instead, which packs them and makes their R.
Usage: aars.py TARGET_DIR MAIN_JAVA_DIR"""
import io, os, re, shutil, sys, zipfile

target, java_dir = sys.argv[1], sys.argv[2]


def unpack_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith('/') or name.startswith('META-INF/') and not name.startswith('META-INF/services/') and not name.endswith('.kotlin_module'):
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as out:
                out.write(jar.read(name))


def r_class(package, r_txt, type_base):
    types, body = {}, []
    ids = {}
    for line in r_txt.splitlines():
        parts = line.split(' ', 3)
        if len(parts) < 4:
            continue
        kind, rtype, name, value = parts
        entries = types.setdefault(rtype, [])
        if rtype == 'styleable':
            entries.append((kind, name, value))
            continue
        if rtype not in type_base:
            type_base[rtype] = 0x7fc00000 + (len(type_base) << 16)
        ids[(rtype, name)] = type_base[rtype] + len(entries)
        entries.append((kind, name, '0x%08x' % ids[(rtype, name)]))
    for rtype, entries in types.items():
        body.append('    public static final class %s {' % rtype)
        for kind, name, value in entries:
            if kind == 'int[]':
                values = [v.strip() for v in value.strip('{} ').split(',') if v.strip()]
                for child, child_value in ((n, v) for k, n, v in entries if k == 'int' and n.startswith(name + '_')):
                    attr = child[len(name) + 1:]
                    if ('attr', attr) in ids and int(child_value) < len(values):
                        values[int(child_value)] = '0x%08x' % ids[('attr', attr)]
                value = '{ %s }' % ', '.join(values)
            body.append('        public static final %s %s = %s;' % (kind, name, value))
        body.append('    }')
    return 'package %s;\n\npublic final class R {\n%s\n}\n' % (package, '\n'.join(body))


type_base = {}
AAPT_PACKAGES = {'androidx.appcompat.resources'}  # resources the player's code loads at run time
for kind, dest in (('main', os.path.join(target, 'classes')), ('test', os.path.join(target, 'test-classes'))):
    folder = os.path.join(target, 'aars', kind)
    if not os.path.isdir(folder):
        continue
    for aar in sorted(os.listdir(folder)):
        with zipfile.ZipFile(os.path.join(folder, aar)) as z:
            for name in z.namelist():
                if name == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', name):
                    unpack_jar(z.read(name), dest)
            if 'R.txt' not in z.namelist():
                continue
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            package_dir = package.replace('.', '/')
            if package in AAPT_PACKAGES:  # aapt packs its resources and makes its R (pom.xml)
                for name in (n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')):
                    path = os.path.join(target, 'aar-res', package, name)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, 'wb') as out:
                        out.write(z.read(name))
                shutil.rmtree(os.path.join(target, 'generated-sources', 'aar-r', package_dir), ignore_errors=True)  # an older build's
                continue
            if os.path.exists(os.path.join(java_dir, package_dir, 'R.java')):
                continue  # the tree holds this package's R already
            out = os.path.join(target, 'generated-sources', 'aar-r', package_dir, 'R.java')
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'w') as f:
                f.write(r_class(package, z.read('R.txt').decode(), type_base))

os.makedirs(os.path.join(target, 'generated-sources', 'aapt'), exist_ok=True)  # aapt -J writes R there but doesn't make the folder
